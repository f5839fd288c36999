/*
 * Dialog button handler that closes the dialog first and then calls MainActivity.handleConfirm, so
 * the dialog is already gone when that method runs.
 */
package app.gallery;

import android.content.DialogInterface;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;

public class MainConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.handleConfirm();
    }
}
