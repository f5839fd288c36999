package app.gallery;

import android.support.v7.widget.GridLayoutManager;

public class StatusRowSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final StatusFragment fragment;

    public StatusRowSpanLookup(StatusFragment fragment) {
        this.fragment = fragment;
    }

    // The last status spans both columns when the count is odd
    @Override
    public int getSpanSize(int position) {
        if (position == fragment.items.size() - 1 && fragment.items.size() % 2 > 0)
            return 2;
        return 1;
    }
}
