package app.gallery;

import android.support.v4.view.ViewPager;

import com.melriria.whatsappstatusdownloader.status.saver.StatusDetailActivity;

/**
 * On each page change the menu picks save or delete again for the status now shown.
 */
public class StatusPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StatusDetailActivity activity;

    public StatusPageChangeListener(StatusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int position) {
        StatusDetailActivity.refreshGalleryIndex(activity);
    }
}
