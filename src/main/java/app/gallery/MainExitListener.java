/*
 * Dialog button handler that cancels the dialog and then calls finishAffinity, which finishes this
 * activity and those below it in the task that share its affinity.
 */
package app.gallery;

import android.content.DialogInterface;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;

public class MainExitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finishAffinity();
    }
}
