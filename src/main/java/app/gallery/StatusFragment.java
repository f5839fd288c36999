/*
 * Loads the statuses from whatsAppStatusDir and shows them in a two-column grid, and handles the
 * toolbar actions on the adapter's selection. The list is loaded once on create, and again in z
 * when nothing is selected. items and adapter.items refer to the same list, and the span lookup
 * reads items to size the last cell. Menu actions select all, save or share the selection through
 * the shared file helper. clearSelection ends selection mode in the main activity.
 */
package app.gallery;

import a.b.h.a.i;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;
import com.melriria.whatsappstatusdownloader.status.saver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of WhatsApp's statuses with multi-select save, share and select-all.
 */
public class StatusFragment extends i {

    public StatusFileHelper fileHelper = StatusFileHelper.getInstance();
    public RecyclerAdapter adapter;
    public FileListActivity statusLoader;
    public RecyclerView recyclerView;
    /**
     * Must stay the same list as adapter.items, because StatusRowSpanLookup sizes cells from this
     * one; reloadItems sets both.
     */
    public List<MediaItem> items;
    /**
     * Set from f() when the view is built; the menu code and clearSelection need that step to have
     * run.
     */
    public MainActivity mainActivity;

    @Override
    public void a(Context context) {
        super.a(context);
        // Fails fast when the host doesn't implement OnFragmentInteractionListener.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Kept after the first load: reloadItems reuses it, and the tap listener loads the saved
        // files with it.
        statusLoader = new FileListActivity(MainActivity.appContext);
        items = statusLoader.loadFiles(fileHelper.whatsAppStatusDir);
        adapter = new RecyclerAdapter(items, this);
        c(true);
    }

    @Override
    public void z() {
        // As on the saved tab, the reload is skipped while anything is selected.
        if (adapter.selectedItems.size() == 0)
            reloadItems();
        I = true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayoutManager gridLayout = new GridLayoutManager(MainActivity.appContext, 2);
        // With 5 statuses the lookup gives the fifth cell both columns, so no half-empty row is
        // left.
        gridLayout.setSpanSizeLookup(new StatusRowSpanLookup(this));
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        recyclerView = view.findViewById(R.id.gallery_recycler_view);
        recyclerView.setLayoutManager(gridLayout);
        recyclerView.setHasFixedSize(true);
        mainActivity = (MainActivity) f();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void a(Menu menu) {
        if (mainActivity.selectionMode) {
            menu.findItem(R.id.save_multiple).setVisible(mainActivity.selectionMode);
            menu.findItem(R.id.delete_multiple).setVisible(!mainActivity.selectionMode);
        }
    }

    @Override
    public boolean a(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                clearSelection();
                return true;
            case R.id.check_multiple:
                // Select-all works as a toggle: when everything is already selected, it clears.
                if (adapter.isAllSelected()) {
                    clearSelection();
                } else {
                    adapter.resetSelection();
                    mainActivity.setSelectionMode(true);
                }
                return true;
            case R.id.save_multiple:
                // The selection is cleared and the saved tab refreshed whether the copy succeeded
                // or not.
                if (fileHelper.saveAll(adapter.selectedItems, j()))
                    Toast.makeText(j(), R.string.text_save_gallery_confirmation, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(j(), R.string.text_save_gallery_error_confirmation, Toast.LENGTH_SHORT).show();
                clearSelection();
                mainActivity.refreshSavedTab();
                return true;
            case R.id.share_multiple:
                // Unlike save, share leaves the selection and selection mode as they are.
                fileHelper.shareMultiple(adapter.selectedItems, j());
                return true;
            default:
                return false;
        }
    }

    /**
     * Replaces the list here and in the adapter with a fresh load and shows the empty view when
     * nothing is found.
     */
    public void reloadItems() {
        // With zero statuses found the grid empties and empty_gallery shows; with one or more it
        // is hidden.
        View v = K.findViewById(R.id.empty_gallery);
        items = statusLoader.loadFiles(fileHelper.whatsAppStatusDir);
        adapter.items = items;
        adapter.notifyDataSetChanged();
        v.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    public void clearSelection() {
        // The rebind is skipped when nothing is selected, but selection mode is turned off in
        // every case, e.g. from the home item.
        if (!adapter.selectedItems.isEmpty()) {
            adapter.selectedItems = new ArrayList<>();
            adapter.notifyDataSetChanged();
        }
        mainActivity.setSelectionMode(false);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(i fragment);
    }
}
