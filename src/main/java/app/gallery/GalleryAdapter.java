/*
 * Recycler adapter for the saved-media grid: it binds each MediaItem to a thumbnail cell and keeps
 * a separate list of selected items. Selection is keyed by file name through
 * StatusFileHelper.indexOfFileName, and select and deselect change that list and the cell's
 * checkmark together. Each holder attaches click and long-click listeners that read the position
 * and fragment set on the holder at every bind. The fragment replaces items and selectedItems from
 * outside and then calls notifyDataSetChanged to redraw.
 */
package app.gallery;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melriria.whatsappstatusdownloader.status.saver.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public StatusFileHelper fileHelper = StatusFileHelper.getInstance();
    public List<MediaItem> items;
    /**
     * Holds references to the same MediaItem objects as items; isAllSelected compares only its
     * size with the size of items.
     */
    public List<MediaItem> selectedItems;
    public GalleryFragment fragment;
    public Bundle bundle = new Bundle();

    public GalleryAdapter(List<MediaItem> items, GalleryFragment fragment) {
        this.items = items;
        this.selectedItems = new ArrayList<>();
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        String fileName = item.fileName;

        GalleryItemHolder galleryHolder = (GalleryItemHolder) holder;
        // Clears any previous image to a plain colour before the new image request below.
        galleryHolder.thumbnail.setImageResource(R.color.cardview_dark_background);

        galleryHolder.fragment = fragment;

        // Stored on the holder because its click listeners, created once in the holder's
        // constructor, read the position when a click happens.
        galleryHolder.position = position;
        c.b.a.c_2.a(fragment)
                .a(item.path)
                .a(c.b.a.g.f.i())
                .a(galleryHolder.thumbnail);

        // Only the exact extension "mp4" shows the play icon; any other hides it with INVISIBLE,
        // which keeps its space in the layout.
        galleryHolder.playIcon.setVisibility(item.getExtension().equals("mp4") ? View.VISIBLE : View.INVISIBLE);

        // With every item selected, each bound cell shows its checkmark; otherwise a visible
        // checkmark is hidden only when its item is no longer in selectedItems, and any other cell
        // fades its thumbnail in unless fades are turned off.
        if (isAllSelected()) {
            fileHelper.showCheckmark(galleryHolder.checkmark, galleryHolder.checkBackground);
        } else if (galleryHolder.checkBackground.getVisibility() == View.VISIBLE
                && fileHelper.indexOfFileName(selectedItems, item.fileName) < 0) {
            fileHelper.hideCheckmark(galleryHolder.checkmark, galleryHolder.checkBackground);
        } else if (!fragment.mainActivity.fadeDisabled)
            fileHelper.fadeView(galleryHolder.thumbnail, 0, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.gallery_item, parent, false);
        RecyclerView.ViewHolder holder = new GalleryItemHolder(view);
        // The holder is stored as the view's tag, so code holding only the view can reach it.
        view.setTag(holder);
        return holder;
    }

    /**
     * Adds the item only if no selected item has the same file name and shows its checkmark;
     * returns false for a duplicate, which lets the long-press handler fall back to deselect.
     */
    public boolean select(ImageView checkmark, ImageView checkBackground, int position) {
        if (fileHelper.indexOfFileName(selectedItems, items.get(position).fileName) < 0) {
            selectedItems.add(items.get(position));
            fileHelper.showCheckmark(checkmark, checkBackground);
            return true;
        }
        return false;
    }


    /**
     * Removes the first selected item whose file name matches the item at position and hides its
     * checkmark; returns false when that item was not selected.
     */
    public boolean deselect(ImageView checkmark, ImageView checkBackground, int position) {
        int index = fileHelper.indexOfFileName(selectedItems, items.get(position).fileName);
        if (index >= 0) {
            selectedItems.remove(index);
            fileHelper.hideCheckmark(checkmark, checkBackground);
            return true;
        }
        return false;
    }

    /**
     * Selects every item: selectedItems becomes a new list of all items, the toolbar title shows
     * the total, e.g. "12" for 12 items, and every cell rebinds with its checkmark.
     */
    public void resetSelection() {
        selectedItems = new ArrayList<>(items);
        fragment.mainActivity.setToolbarTitle(String.valueOf(items.size()));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isAllSelected() {
        // Compares sizes only, so with both lists empty it returns true and an empty gallery
        // counts as all selected.
        return selectedItems.size() == this.items.size();
    }

    @Override
    public void a(RecyclerView recyclerView) {

    }

    /**
     * Non-static inner class, so each holder can pass its enclosing adapter to the listeners it
     * creates.
     */
    public class GalleryItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon, checkBackground, checkmark;
        public GalleryFragment fragment;
        public int position;

        public GalleryItemHolder(final View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.media_img_bck);
            playIcon = itemView.findViewById(R.id.video_play_button);
            checkBackground = itemView.findViewById(R.id.media_img_bck_fundo);
            checkmark = itemView.findViewById(R.id.checkmark_selected);

            itemView.setOnLongClickListener(new ItemLongClickListener(this, GalleryAdapter.this));

            itemView.setOnClickListener(new ItemClickListener(this, GalleryAdapter.this));
        }
    }
}
