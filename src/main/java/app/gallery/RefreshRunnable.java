/*
 * Delayed refresh step: it reloads the gallery list, plays the fall-down layout animation over the
 * grid, then hides the pull-to-refresh spinner.
 */
package app.gallery;

public class RefreshRunnable implements Runnable {
    public final GalleryFragment fragment;

    public RefreshRunnable(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadItems();
        StatusFileHelper.runFallAnimation(GalleryFragment.getRecyclerView(fragment));
        fragment.refreshLayout.setRefreshing(false);
    }
}
