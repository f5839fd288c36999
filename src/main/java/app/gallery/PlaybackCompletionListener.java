/*
 * Completion listener that starts the fragment's video view again as soon as playback reaches the
 * end, so a video keeps playing in a loop.
 */
package app.gallery;

import android.media.MediaPlayer;

import com.melriria.whatsappstatusdownloader.status.saver.GalleryDetailActivity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GalleryDetailActivity.MediaFragment fragment;

    public PlaybackCompletionListener(GalleryDetailActivity.MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        GalleryDetailActivity.MediaFragment.getVideoView(fragment).start();
    }

}
