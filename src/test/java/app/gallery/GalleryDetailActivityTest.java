/*
 * Drives the saved-files viewer along the path a user takes. Three files are saved, the main
 * activity starts with storage granted, and a cell of the saved tab is tapped. The Intent that tap
 * starts is then used to build GalleryDetailActivity. The tests check video looping, swipe paging,
 * the full-screen toggle, delete with its failure and last-page cases, sharing, and the mute that
 * lasts as long as the viewer.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.melriria.whatsappstatusdownloader.status.saver.GalleryDetailActivity;
import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;
import com.melriria.whatsappstatusdownloader.status.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryDetailActivityTest extends AppTestSupport {
    private ActivityController<GalleryDetailActivity> controller;
    private GalleryDetailActivity viewer;

    /** Opens the saved viewer by a tap on the saved tab's item at a position. */
    private void open(int position) throws Exception {
        // Modification times sort the list newest first, so position 0 is z.jpg, 1 is y.mp4 and 2
        // is x.jpg.
        put(savedDir, "x.jpg", 1_000_000L);
        put(savedDir, "y.mp4", 2_000_000L);
        put(savedDir, "z.jpg", 3_000_000L);
        MainActivity main = startGranted();
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
        ((GalleryFragment) main.d().b().get(1)).recyclerView.getChildAt(position).performClick();
        // Under Robolectric the tap only records the Intent, so the viewer is built from it here,
        // and the controller is kept for the lifecycle steps of the mute test.
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup();
        viewer = controller.get();
        idle();
    }

    private GalleryDetailActivity.MediaFragment page() {
        // Picks the page fragment by the pager's current position.
        return (GalleryDetailActivity.MediaFragment) viewer.d().b().get(viewer.viewPager.getCurrentItem());
    }

    @Test
    public void opensAtTheTappedFileAsLoopingVideoOrImage() throws Exception {
        open(1);

        assertEquals(1, viewer.viewPager.getCurrentItem());
        VideoView video = page().videoView;
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(savedDir + "/y.mp4", shadowVideo.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        // Pausing and then firing the completion listener proves it restarts playback: the state
        // returns to START.
        video.pause();
        shadowVideo.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());

        // A drag from x 300 to x 10 swipes to the next page, position 2, an image, and stops the
        // video left behind.
        touch(viewer.viewPager, 300, 10);
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertNotNull(page().imageView.getDrawable());
        assertEquals(ShadowVideoView.STOP, shadowVideo.getCurrentVideoState());
        // A swipe must not count as a tap, so the controls stay shown.
        assertTrue(viewer.controlsVisible);
    }

    @Test
    public void aTapTogglesFullScreen() throws Exception {
        open(0);

        // A touch with no movement is a tap: the first hides the app bar and banner, the second
        // shows both again.
        touch(viewer.viewPager, 10, 10);
        assertEquals(View.GONE, viewer.appBar.getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.ad_view).getVisibility());

        touch(viewer.viewPager, 10, 10);
        assertEquals(View.VISIBLE, viewer.appBar.getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void deleteRemovesThePageAndClosesAfterTheLast() throws Exception {
        open(1);

        // The negative button keeps the file; then the positive one deletes y.mp4 and leaves two
        // pages, with the pager on x.jpg.
        menu(viewer.toolbar, R.id.delete);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(savedDir, "y.mp4").exists());

        menu(viewer.toolbar, R.id.delete);
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(savedDir, "y.mp4").exists());
        assertEquals(viewer.getString(R.string.delete_status_confirmation_singular), ShadowToast.getTextOfLatestToast());
        assertEquals(2, viewer.d().b().size());
        assertEquals("x.jpg", viewer.mediaItems.get(viewer.viewPager.getCurrentItem()).fileName);

        // Removing x.jpg from disk first makes the delete fail: the error toast shows and both
        // entries stay.
        new File(savedDir, "x.jpg").delete();
        menu(viewer.toolbar, R.id.delete);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(viewer.getString(R.string.delete_status_error_singular), ShadowToast.getTextOfLatestToast());
        assertEquals(2, viewer.mediaItems.size());

        // With x.jpg back, two successful deletes remove both remaining pages, and the viewer
        // finishes once none is left.
        put(savedDir, "x.jpg", 1L);
        menu(viewer.toolbar, R.id.delete);
        click(DialogInterface.BUTTON_POSITIVE);
        menu(viewer.toolbar, R.id.delete);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareSendsTheFileShown() throws Exception {
        open(2);

        menu(viewer.toolbar, R.id.share);

        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The type is image/ plus the extension, and the stream is a file URI of position 2, the
        // oldest file, x.jpg.
        assertEquals("image/jpg", share.getType());
        assertEquals("file://" + savedDir + "/x.jpg", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void soundIsMutedWhileOpenAndVolumeKeysUnmuteAMutedVideo() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at zero, so the stream is muted on open. Volume-up unmutes it with a level
        // above zero and the sound-on toast; volume-down at zero mutes it again with the sound-off
        // toast.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        open(1);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        assertTrue(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        assertEquals(viewer.getString(R.string.sound_on_text), ShadowToast.getTextOfLatestToast());

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        assertTrue(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(viewer.getString(R.string.sound_off_text), ShadowToast.getTextOfLatestToast());

        // Destroying the viewer must undo the mute it applied.
        controller.pause().stop().destroy();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
