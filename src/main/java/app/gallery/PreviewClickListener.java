package app.gallery;

import android.content.Intent;
import android.view.View;

import com.melriria.whatsappstatusdownloader.status.saver.StatusDetailActivity;

import java.util.ArrayList;

/**
 * While any status is selected a tap toggles its selection, as a long press does. Otherwise it
 * opens the status screen at the tapped status, with the saved files so that the screen knows
 * which statuses are saved.
 */
public class PreviewClickListener implements View.OnClickListener {
    public final RecyclerAdapter.StatusViewHolder holder;

    public PreviewClickListener(RecyclerAdapter.StatusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RecyclerAdapter adapter = holder.adapter;
        if (!adapter.selectedItems.isEmpty()) {
            new SelectionLongClickListener(holder, adapter).onLongClick(v);
        } else {
            Intent i = new Intent(v.getContext(), StatusDetailActivity.class);
            i.putParcelableArrayListExtra("data", (ArrayList) adapter.items);
            i.putExtra("pos", adapter.items.indexOf(holder.item));
            i.putParcelableArrayListExtra("galleryData",
                    (ArrayList) holder.fragment.statusLoader.loadFiles(adapter.fileHelper.downloadDir));
            v.getContext().startActivity(i);
        }
    }
}
