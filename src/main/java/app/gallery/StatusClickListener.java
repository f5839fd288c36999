package app.gallery;

import android.view.View;

import com.melriria.whatsappstatusdownloader.status.saver.StatusDetailActivity;

/**
 * Each tap flips the status screen's controls, choosing the direction from the activity's
 * controlsVisible flag.
 */
public class StatusClickListener implements View.OnClickListener {
    public final StatusDetailActivity activity;

    public StatusClickListener(StatusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.controlsVisible)
            StatusDetailActivity.hideControls(activity);
        else
            StatusDetailActivity.showControls(activity);
    }
}
