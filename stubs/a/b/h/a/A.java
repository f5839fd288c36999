/*
 * Stand-in for the support library's FragmentPagerAdapter, under its obfuscated name. A ViewPager
 * asks it for its pages.
 */
package a.b.h.a;

import android.support.v4.view.ViewPager;

public abstract class A {
    public final p fm;
    public ViewPager pager;

    public A(p fm) {
        this.fm = fm;
    }

    /** The page count. */
    public abstract int a();

    /** The page at a position. */
    public abstract i c(int position);

    /** The page title. */
    public CharSequence a(int position) {
        return null;
    }

    /** The position of a page; -2 makes the page again. */
    public int a(Object object) {
        return -1;
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
