/*
 * Stand-in for the support library's ViewPager: every page is made when the adapter is set, only
 * the current one is shown, and a horizontal swipe moves to the next or previous page.
 */
package android.support.v4.view;

import a.b.h.a.A;
import a.b.h.a.i;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private static final int SWIPE_DISTANCE = 100;

    private A adapter;
    private int currentItem;
    private float downX;
    private final List<i> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(A adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        makePages();
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == currentItem) {
            return;
        }
        if (currentItem < pages.size()) {
            pages.get(currentItem).K.setVisibility(GONE);
            pages.get(currentItem).f(false);
        }
        currentItem = item;
        pages.get(item).K.setVisibility(VISIBLE);
        pages.get(item).f(true);
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.b(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOffscreenPageLimit(int limit) {
    }

    /** Adds a page change listener. */
    public void a(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Called by the adapter: pages whose position is -2, or all when the count changed, are made again. */
    public void dataSetChanged() {
        boolean remake = pages.size() != adapter.a();
        for (i page : pages) {
            remake |= adapter.a(page) == -2;
        }
        if (remake) {
            makePages();
        }
    }

    private void makePages() {
        for (i page : pages) {
            adapter.fm.remove(page);
        }
        pages.clear();
        removeAllViews();
        currentItem = Math.max(0, Math.min(currentItem, adapter.a() - 1));
        for (int position = 0; position < adapter.a(); position++) {
            i page = adapter.c(position);
            page.f(false);
            adapter.fm.add(page, this);
            page.K.setVisibility(position == currentItem ? VISIBLE : GONE);
            addView(page.K);
            pages.add(page);
        }
        if (!pages.isEmpty()) {
            pages.get(currentItem).f(true);
        }
    }

    /** Takes every touch, as a pager does, and turns a swipe into a page change. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - downX;
            if (Math.abs(distance) > SWIPE_DISTANCE) {
                setCurrentItem(currentItem + (distance < 0 ? 1 : -1));
            }
        }
        return true;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** The scroll state changed. */
        void a(int state);

        /** A page was selected. */
        void b(int position);
    }
}
