package app.gallery;

import android.media.MediaPlayer;

import com.melriria.whatsappstatusdownloader.status.saver.GalleryDetailActivity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GalleryDetailActivity.PlaybackHolder holder;

    public PlaybackCompletionListener(GalleryDetailActivity.PlaybackHolder playbackHolder) {
        this.holder = playbackHolder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Starting again on completion makes the video play in a loop.
        GalleryDetailActivity.PlaybackHolder.getPlayer(holder).start();
    }

}
