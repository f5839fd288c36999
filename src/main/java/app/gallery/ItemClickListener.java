/*
 * Tap handler for a gallery cell. While any item is selected, a tap toggles that item's selection
 * and updates the toolbar count; with nothing selected, it opens GalleryDetailActivity at the
 * tapped item. The holder's position field, set at each bind, picks the item.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.melriria.whatsappstatusdownloader.status.saver.GalleryDetailActivity;

import java.util.ArrayList;

public class ItemClickListener implements View.OnClickListener {
    public final GalleryAdapter.GalleryItemHolder holder;
    private final GalleryAdapter adapter;

    public ItemClickListener(GalleryAdapter.GalleryItemHolder holder, GalleryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.selectedItems.isEmpty()) {
            // Membership is checked by file name, the same key that select and deselect use.
            if (adapter.fileHelper.indexOfFileName(adapter.selectedItems, adapter.items.get(holder.position).fileName) < 0) {
                adapter.select(holder.checkmark, holder.checkBackground, holder.position);
            } else {
                adapter.deselect(holder.checkmark, holder.checkBackground, holder.position);
                // Deselecting the last item leaves selection mode and returns before the title
                // update, so a count of 0 is never shown.
                if (adapter.selectedItems.isEmpty()) {
                    holder.fragment.mainActivity.setSelectionMode(false);
                    return;
                }
            }
            holder.fragment.mainActivity.setToolbarTitle(String.valueOf(adapter.selectedItems.size()));
        } else {
            Intent i = new Intent(v.getContext(), GalleryDetailActivity.class);
            // The whole item list goes to the detail screen under "data" and the tapped index
            // under "pos"; the cast needs items to be an ArrayList at runtime.
            i.putParcelableArrayListExtra("data", (ArrayList) adapter.items);
            i.putExtra("pos", holder.position);
            v.getContext().startActivity(i);
        }
    }
}
