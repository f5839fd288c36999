package app.gallery;

import android.support.v7.widget.GridLayoutManager;

public class GalleryRowSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final GalleryFragment fragment;

    public GalleryRowSpanLookup(GalleryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // The last item spans both columns when the item count is odd
    @Override
    public int getSpanSize(int position) {
        // Example: with five items, index 4 spans both columns. With four items, every item spans
        // one.
        if (position == GalleryFragment.getItems(fragment).size() - 1 && GalleryFragment.getItems(fragment).size() % 2 > 0)
            return 2;
        return 1;
    }
}
