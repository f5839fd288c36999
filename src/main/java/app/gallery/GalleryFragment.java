/*
 * Fragment that shows the files in the download folder as a two-column grid and handles the
 * selection menu. Its a(Bundle) override loads the list through FileListActivity and hands it to a
 * GalleryAdapter; the list is loaded again from z() when nothing is selected, after
 * pull-to-refresh, and after deletes. Selection state lives in the adapter, while selection mode
 * and the toolbar title live in MainActivity, so clearSelection and the menu actions update both.
 * The grid's span lookup reads this fragment's items field, which reloadItems keeps equal to the
 * adapter's list.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;
import com.melriria.whatsappstatusdownloader.status.saver.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends a.b.h.a.i
        implements SwipeRefreshLayout.OnRefreshListener {

    public StatusFileHelper fileHelper = StatusFileHelper.getInstance();
    public SwipeRefreshLayout refreshLayout;
    public GalleryAdapter adapter;
    public FileListActivity statusLoader;
    public RecyclerView recyclerView;
    public List<MediaItem> items;
    public MainActivity mainActivity;

    public static GalleryAdapter getAdapter(GalleryFragment fragment){
        return fragment.adapter;
    }

    public static RecyclerView getRecyclerView(GalleryFragment fragment) {
        return fragment.recyclerView;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // The host must implement OnFragmentInteractionListener; any other context throws a
        // RuntimeException whose message names that context.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        items = new ArrayList<>();
        statusLoader = new FileListActivity(MainActivity.appContext);
        // The adapter is built on this same list object, so a later reload must replace both items
        // and adapter.items to keep them in step.
        items = statusLoader.loadFiles(fileHelper.downloadDir);
        adapter = new GalleryAdapter(items, this);
        c(true);
    }

    @Override
    public void y() {
        I = true;
    }

    @Override
    public void z() {
        // Reloads only when nothing is selected, so a reload does not rebind cells over an active
        // selection.
        if(adapter.selectedItems.size()==0)
            reloadItems();
        I = true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Two columns; GalleryRowSpanLookup widens the last cell across both when the item count
        // is odd, e.g. 5 items give rows of 2, 2 and 1 full-width cell.
        GridLayoutManager gridLayout = new GridLayoutManager(MainActivity.appContext, 2);
        gridLayout.setSpanSizeLookup(new GalleryRowSpanLookup(this));
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        recyclerView = view.findViewById(R.id.gallery_recycler_view);
        recyclerView.setLayoutManager(gridLayout);
        recyclerView.setHasFixedSize(true);
        // mainActivity is first set here, so calls that go through it, such as clearSelection,
        // need this view to have been created first.
        mainActivity = (MainActivity) f();
        refreshLayout = view.findViewById(R.id.swipe_refresh_gallery);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_green_dark);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void a(Menu menu) {
        // Changes the menu only in selection mode, showing delete and hiding save; outside it the
        // items keep whatever visibility they already had.
        if(mainActivity.selectionMode){
            menu.findItem(R.id.delete_multiple).setVisible(mainActivity.selectionMode);
            menu.findItem(R.id.save_multiple).setVisible(!mainActivity.selectionMode);
        }
    }

    @Override
    public boolean a(MenuItem item) {
        switch (item.getItemId()) {
            // The home button ends selection: it empties the adapter's selection and turns
            // selection mode off.
            case android.R.id.home:
                //Deseleciona tudo
                clearSelection();
                return true;
            case R.id.check_multiple:
                // The select-all item toggles: with everything already selected it clears,
                // otherwise it selects every item and enters selection mode.
                if (adapter.isAllSelected()) {
                    //Deseleciona tudo
                    clearSelection();
                } else {
                    //Seleciona tudo
                    adapter.resetSelection();
                    mainActivity.setSelectionMode(true);
                }
                return true;

            case R.id.delete_multiple:
                // Nothing is deleted until the user answers: DeleteAllConfirmListener does the
                // work on yes, and CancelAllListener only closes the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(j());
                alertDialogBuilder
                        .setMessage(R.string.delete_all_question)
                        .setCancelable(true)
                        .setPositiveButton(
                                R.string.yes_text,
                                new DeleteAllConfirmListener(this)
                        )
                        .setNegativeButton(
                                R.string.delete_status_cancel,
                                new CancelAllListener(this)
                        );
                alertDialogBuilder.create().show();
                return true;

            case R.id.share_multiple:
                // Shares all selected items in one send-multiple intent; the selection is kept
                // afterwards.
                fileHelper.shareMultiple(adapter.selectedItems, j());
                return true;
            default:
                return false;
        }
    }

    public static List getItems(GalleryFragment fragment) {
        return fragment.items;
    }

    @Override
    public void onRefresh() {
        // Posts the reload 1500 ms later through a Handler on the current thread; RefreshRunnable
        // also stops the refresh spinner, so it keeps spinning until then.
        new Handler().postDelayed(
                new RefreshRunnable(this),
                1500);
    }

    public void reloadItems() {
        // Looks up the empty-gallery view through K, then shows it only when the reloaded list has
        // no items.
        View v = K.findViewById(R.id.empty_gallery);
        items = statusLoader.loadFiles(fileHelper.downloadDir);
        // The adapter gets the same new list object, so items, adapter.items and the span lookup
        // all read one list.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        v.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    public void clearSelection() {
        // Rebinds only when something was selected, but selection mode is turned off in either
        // case.
        if(!adapter.selectedItems.isEmpty()) {
            adapter.selectedItems = new ArrayList<>();
            adapter.notifyDataSetChanged();
        }
        mainActivity.setSelectionMode(false);
    }

    public interface OnFragmentInteractionListener {
    }
}
