/*
 * Dialog button handler that cancels the dialog it belongs to and has no other effect on any
 * screen.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {
    public CancelListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
