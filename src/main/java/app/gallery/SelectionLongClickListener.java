package app.gallery;

import android.view.View;

/**
 * A callback used by the recycler view adapter when the preview image view is long pressed.
 * Clicking this image will start/stop the file selection process.
 */
public class SelectionLongClickListener implements View.OnLongClickListener {

    /**
     * The view holder, part of the recycler adapter, which hold the image view
     */
    public final RecyclerAdapter.StatusViewHolder holder;

    /**
     * Constructor
     *
     * @param holder the view holder which contains the image view that is being clicked
     * @param adapter the adapter that owns the view holder
     */
    public SelectionLongClickListener(RecyclerAdapter.StatusViewHolder holder, RecyclerAdapter adapter) {
        this.holder = holder;
    }

    /**
     * @param v  the long clicked image view
     * @return true, always
     */
    @Override
    public boolean onLongClick(View v) {

        // Toggle: removeSelection returns false when the item was not selected, and only then is
        // it added.
        if (!holder.adapter.removeSelection(holder.item,
                holder.preview, holder.checkMark)) {
            holder.adapter.addSelection(holder.item,
                    holder.preview, holder.checkMark);
        }

        // Selection mode follows the count after the toggle, and the title shows that count, e.g.
        // "3".
        if(holder.adapter.selectedItems.isEmpty())
            holder.fragment.mainActivity.setSelectionMode(false);
        else{
            holder.fragment.mainActivity.setSelectionMode(true);
            holder.fragment.mainActivity.setToolbarTitle
                    (String.valueOf
                            (holder.adapter.selectedItems.size()));
        }

        // Consuming the long press keeps a regular click from firing after it.
        return true;
    }
}
