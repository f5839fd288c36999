package app.gallery;

import android.content.DialogInterface;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;

public class MainQuitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainQuitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before handleQuit runs.
        dialog.cancel();
        activity.handleQuit();
    }
}
