package app.gallery;

import android.content.DialogInterface;

import com.melriria.whatsappstatusdownloader.status.saver.GalleryDetailActivity;

/**
 * Negative button of the single-delete dialog. It only closes the dialog.
 */
public class CancelListener implements DialogInterface.OnClickListener {
    public CancelListener(GalleryDetailActivity galleryDetailActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
