/*
 * Handles the delete dialog's confirm by removing, from the download directory, the file named
 * like the pager's current status, then updating the activity's gallery list.
 */
package app.gallery;

import android.content.DialogInterface;
import android.widget.Toast;

import com.melriria.whatsappstatusdownloader.status.saver.R;
import com.melriria.whatsappstatusdownloader.status.saver.StatusDetailActivity;

/**
 * Positive button of the status screen's delete dialog. It deletes the saved copy of the status
 * shown from downloadDir; the status itself stays.
 */
public class DeleteConfirmListener2 implements DialogInterface.OnClickListener {

    public final StatusDetailActivity activity;

    public DeleteConfirmListener2(StatusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.storage.deleteFile(
                activity.storage.downloadDir + "/" +
                        activity.statuses.get(StatusDetailActivity.getViewPager(activity).getCurrentItem()).fileName, activity.getApplicationContext())) {
            // This relies on galleryIndex still pointing at the gallery entry of the shown status,
            // so the removal comes before refreshGalleryIndex, which then sees the shortened list.
            activity.galleryStatuses.remove(activity.galleryIndex);
            StatusDetailActivity.refreshGalleryIndex(activity);
            Toast.makeText(activity, R.string.delete_status_confirmation_singular, Toast.LENGTH_SHORT).show();
        } else Toast.makeText(activity, R.string.delete_status_error_singular, Toast.LENGTH_SHORT).show();
        // The dialog is cancelled whether or not the deletion succeeded.
        dialog.cancel();
    }
}
