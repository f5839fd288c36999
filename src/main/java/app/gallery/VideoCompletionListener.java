/*
 * Holds the detail fragment and, on each completion callback from MediaPlayer, calls start on the
 * VideoView that getVideoView returns for that fragment.
 */
package app.gallery;

import android.media.MediaPlayer;

import com.melriria.whatsappstatusdownloader.status.saver.StatusDetailActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final StatusDetailActivity.StatusDetailFragment fragment;

    public VideoCompletionListener(StatusDetailActivity.StatusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Starting again on completion makes the video play in a loop.
        StatusDetailActivity.StatusDetailFragment.getVideoView(fragment).start();
    }
}
