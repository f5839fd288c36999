/*
 * Click handler that switches the detail screen by its controlsVisible flag: with controls visible
 * it enters fullscreen, and with them hidden it exits fullscreen.
 */
package app.gallery;

import android.view.View;

import com.melriria.whatsappstatusdownloader.status.saver.GalleryDetailActivity;

public class ToggleClickListener implements View.OnClickListener {
    public final GalleryDetailActivity activity;

    public ToggleClickListener(GalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.controlsVisible)
            GalleryDetailActivity.enterFullscreen(activity);
        else
            GalleryDetailActivity.exitFullscreen(activity);
    }
}
