/*
 * Dialog button handler that closes its dialog by cancelling it and does nothing else when
 * pressed.
 */
package app.gallery;

import android.content.DialogInterface;

public class CancelAllListener implements DialogInterface.OnClickListener {
    public CancelAllListener(GalleryFragment galleryFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
