/*
 * Stand-in for the support library's RecyclerView on a GridLayout: one holder per position, made
 * once and bound again whenever the adapter's data changes.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridLayout {
    private Adapter adapter;
    private GridLayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setColumnCount(layoutManager.spanCount);
    }

    /**
     * This stub ignores the flag, unlike the support library, which uses it to optimize layout.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        adapter.a(this);
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    void bindAll() {
        removeAllViews();
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        // Each position keeps its own holder, unlike the support library, which recycles holders
        // as items leave the screen.
        for (int position = 0; position < count; position++) {
            if (holders.size() == position) {
                holders.add(adapter.onCreateViewHolder(this, adapter.getItemViewType(position)));
            }
            ViewHolder holder = holders.get(position);
            adapter.onBindViewHolder(holder, position);
            int span = layoutManager == null || layoutManager.spanSizeLookup == null
                    ? 1 : layoutManager.spanSizeLookup.getSpanSize(position);
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, span, 1f));
            params.width = 0;
            params.height = holder.itemView.getLayoutParams().height;
            addView(holder.itemView, params);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }

        /** Attached to a RecyclerView. */
        public void a(RecyclerView recyclerView) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
