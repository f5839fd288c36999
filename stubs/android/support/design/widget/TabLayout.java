/*
 * Stand-in for the design library's TabLayout: its tabs are its child views in the layout; a tap
 * on one tells the listeners, and the tab of the selected page is marked selected.
 */
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<i> listeners = new ArrayList<>();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount(); index++) {
            final int position = index;
            getChildAt(index).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View tab) {
                    for (i listener : listeners) {
                        listener.onTabSelected(position);
                    }
                }
            });
        }
        markSelected(0);
    }

    /** Adds a tab listener. */
    public void a(i listener) {
        listeners.add(listener);
    }

    void markSelected(int position) {
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setSelected(index == position);
        }
    }

    /** Shows the page of the tapped tab. */
    public static class i {
        private final ViewPager viewPager;

        public i(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        void onTabSelected(int position) {
            viewPager.setCurrentItem(position);
        }
    }

    /** Marks the tab of the selected page. */
    public static class g implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public g(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void a(int state) {
        }

        @Override
        public void b(int position) {
            tabLayout.markSelected(position);
        }
    }
}
