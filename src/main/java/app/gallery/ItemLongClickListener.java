/*
 * Long-press handler that toggles the pressed cell's selection and keeps selection mode and the
 * toolbar count in step with the resulting selection.
 */
package app.gallery;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final GalleryAdapter.GalleryItemHolder holder;
    private final GalleryAdapter adapter;

    public ItemLongClickListener(GalleryAdapter.GalleryItemHolder holder, GalleryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // select returns false only when the item is already selected, and only then is it
        // deselected, so each long press flips that item's state.
        if (!adapter.select(holder.checkmark, holder.checkBackground, holder.position))
            adapter.deselect(holder.checkmark, holder.checkBackground, holder.position);

        if (adapter.selectedItems.isEmpty())
            holder.fragment.mainActivity.setSelectionMode(false);
        else {
            holder.fragment.mainActivity.setSelectionMode(true);
            holder.fragment.mainActivity.setToolbarTitle(String.valueOf(adapter.selectedItems.size()));
        }
        // Returning true consumes the long press, so the tap listener does not also fire for it.
        return true;
    }
}
