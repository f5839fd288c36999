package app.gallery;

import android.widget.Toast;

import com.melriria.whatsappstatusdownloader.status.saver.R;
import com.melriria.whatsappstatusdownloader.status.saver.StatusDetailActivity;

import java.io.File;

/**
 * Runs after the status shown was copied into downloadDir: the copy joins the gallery list, so the
 * menu offers delete instead of save.
 */
public class SaveDoneRunnable implements Runnable {
    public final StatusDetailActivity activity;

    public SaveDoneRunnable(StatusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaItem saved = new MediaItem();
        saved.fileName = activity.statuses.get(StatusDetailActivity.getViewPager(activity).getCurrentItem()).fileName;
        saved.path = activity.storage.downloadDir + "/" + saved.fileName;
        saved.lastModified = new File(saved.path).lastModified();
        activity.galleryStatuses.add(saved);
        StatusDetailActivity.refreshGalleryIndex(activity);
        Toast.makeText(activity, R.string.text_save_gallery_confirmation, Toast.LENGTH_SHORT).show();
    }
}
