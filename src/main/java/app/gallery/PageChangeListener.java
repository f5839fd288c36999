/*
 * Page-change listener for the detail pager; all three of its callbacks have empty bodies, so
 * registering it leaves paging behaviour unchanged.
 */
package app.gallery;

import android.support.v4.view.ViewPager;

import com.melriria.whatsappstatusdownloader.status.saver.GalleryDetailActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public PageChangeListener(GalleryDetailActivity galleryDetailActivity) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int position) {
    }
}
