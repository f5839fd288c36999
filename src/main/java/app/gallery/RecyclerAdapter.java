/*
 * Binds each status in items to a grid cell and keeps the multi-selection in selectedItems. Each
 * holder gives its preview a long-click listener and a tap listener, and those call addSelection
 * and removeSelection. Those two change only the views passed in. onBindViewHolder works the check
 * mark and dimming out again from selectedItems by file name, so a recycled cell always shows the
 * state of the item it now holds. resetSelection and the fragment's clearSelection swap the whole
 * list and rebind every cell.
 */
package app.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melriria.whatsappstatusdownloader.status.saver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for the statuses. Selection lives in selectedItems and is keyed by file name; a
 * selected status shows its check mark over a dimmed preview.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.StatusViewHolder> {
    /**
     * Preview opacity of a selected cell; 1f is the unselected value used by bind and
     * removeSelection.
     */
    private static final float SELECTED_ALPHA = 0.5f;

    public StatusFileHelper fileHelper = StatusFileHelper.getInstance();
    public List<MediaItem> items;
    public List<MediaItem> selectedItems;
    public StatusFragment fragment;

    public RecyclerAdapter(List<MediaItem> items, StatusFragment fragment) {
        this.items = items;
        this.selectedItems = new ArrayList<>();
        this.fragment = fragment;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new StatusViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        // The holder keeps the item so its listeners act on the item bound now, not on one bound
        // earlier to this recycled cell.
        holder.item = items.get(position);
        holder.fragment = fragment;
        // The placeholder covers the old picture of a recycled cell before the load chain below
        // runs.
        holder.preview.setImageResource(R.color.cardview_dark_background);
        c.b.a.c_2.a(fragment)
                .a(holder.item.path)
                .a(c.b.a.g.f.i())
                .a(holder.preview);
        // Only the exact lowercase extension shows the icon: clip.mp4 does, clip.MP4 does not.
        holder.playIcon.setVisibility(holder.item.getExtension().equals("mp4") ? View.VISIBLE : View.INVISIBLE);
        // Membership goes by file name, so an item from a fresh load still matches an entry
        // selected before the reload.
        boolean selected = fileHelper.indexOfFileName(selectedItems, holder.item.fileName) >= 0;
        holder.checkMark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.preview.setAlpha(selected ? SELECTED_ALPHA : 1f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds without checking for an entry of the same name.
     */
    public void addSelection(MediaItem item, ImageView preview, ImageView checkMark) {
        selectedItems.add(item);
        checkMark.setVisibility(View.VISIBLE);
        preview.setAlpha(SELECTED_ALPHA);
    }

    /**
     * Removes the entry with this item's file name. Returns false and leaves the views alone if
     * none is selected.
     */
    public boolean removeSelection(MediaItem item, ImageView preview, ImageView checkMark) {
        int index = fileHelper.indexOfFileName(selectedItems, item.fileName);
        if (index < 0)
            return false;
        selectedItems.remove(index);
        checkMark.setVisibility(View.INVISIBLE);
        preview.setAlpha(1f);
        return true;
    }

    public void resetSelection() {
        // Copies every item into the selection, so isAllSelected turns true and the title shows
        // the count, e.g. "3" for three statuses.
        selectedItems = new ArrayList<>(items);
        fragment.mainActivity.setToolbarTitle(String.valueOf(items.size()));
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        // Compares sizes only, so it relies on selectedItems holding each item at most once.
        return selectedItems.size() == items.size();
    }

    /**
     * Views of one grid cell. adapter is the one that made it; item and fragment are set at
     * bind time.
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerAdapter adapter;
        public MediaItem item;
        public ImageView preview, playIcon, checkMark;
        public StatusFragment fragment;

        public StatusViewHolder(View itemView, RecyclerAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            preview = itemView.findViewById(R.id.media_img_bck);
            playIcon = itemView.findViewById(R.id.video_play_button);
            checkMark = itemView.findViewById(R.id.checkmark_selected);
            // Both listeners get this holder and read its item when they run, not when they are
            // made.
            preview.setOnLongClickListener(new SelectionLongClickListener(this, adapter));
            preview.setOnClickListener(new PreviewClickListener(this));
        }
    }
}
