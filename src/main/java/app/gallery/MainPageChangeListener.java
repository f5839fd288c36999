/*
 * Page-change listener for the main pager whose b override ends any active selection in both tabs
 * when it is called; the other two callbacks have empty bodies.
 */
package app.gallery;

import android.support.v4.view.ViewPager;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity mainActivity;

    public MainPageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int position) {
        if(mainActivity.selectionMode) {
            // Casts the first two entries of d().b() to the status tab and the gallery tab; the
            // casts throw if those entries are in a different order.
            mainActivity.statusTab = (StatusFragment) mainActivity.d().b().get(0);
            mainActivity.savedTab = (GalleryFragment) mainActivity.d().b().get(1);
            // Both tabs are cleared whichever page was left, so no selection carries over to
            // another page.
            mainActivity.statusTab.clearSelection();
            mainActivity.savedTab.clearSelection();
        }
    }
}
