/*
 * Exercises StatusDetailActivity, which shows one status per pager page. Each test fills the
 * status folder with three files, saves a copy of c.jpg, starts MainActivity with the permission,
 * taps a cell of the status tab and builds the viewer from the intent that tap started. The viewer
 * therefore receives the same extras the app sends. The tests then check the toolbar's save,
 * delete and share items on each page, the video's playback state, the full-screen toggle, and how
 * music volume is muted while the viewer is open and handed back through the volume keys.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.VideoView;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;
import com.melriria.whatsappstatusdownloader.status.saver.R;
import com.melriria.whatsappstatusdownloader.status.saver.StatusDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatusDetailActivityTest extends AppTestSupport {
    private ActivityController<StatusDetailActivity> controller;
    private StatusDetailActivity viewer;

    /** Opens the status viewer by a tap on the status tab's item at a position; c.jpg is saved. */
    private void open(int position) throws Exception {
        // The tab lists files in descending time, so position 0 is c.jpg, 1 is b.mp4 and 2 is
        // a.jpg. Only c.jpg has a saved copy.
        put(statusDir, "a.jpg", 1_000_000L);
        put(statusDir, "b.mp4", 2_000_000L);
        put(statusDir, "c.jpg", 3_000_000L);
        put(savedDir, "c.jpg", 4_000_000L);
        MainActivity main = startGranted();
        ((StatusFragment) main.d().b().get(0)).recyclerView.getChildAt(position)
                .findViewById(R.id.media_img_bck).performClick();
        // Under Robolectric the tap only records the start request; the viewer is built by hand
        // from that recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(StatusDetailActivity.class, intent).setup();
        viewer = controller.get();
        idle();
    }

    /**
     * Runs pending main-looper work before reading the menu, so a visibility change that was
     * posted is seen.
     */
    private boolean offers(int id) {
        idle();
        Menu menu = viewer.toolbar.getMenu();
        return menu.findItem(id).isVisible();
    }

    @Test
    public void showsTheTappedStatusAndOffersSaveOrDeletePerPage() throws Exception {
        open(1);

        // Page 1 holds b.mp4, so its fragment's VideoView is shown with that file's path.
        VideoView video = ((StatusDetailActivity.StatusDetailFragment) viewer.d().b().get(1)).videoView;
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(statusDir + "/b.mp4", shadowOf(video).getVideoURIString());
        // A completion after a pause must put the shadow's video state back to START.
        video.pause();
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // b.mp4 has no saved copy, so save is offered and delete is not.
        assertTrue(offers(R.id.save));
        assertFalse(offers(R.id.delete));

        // After this touch the pager is on page 0, c.jpg, which is saved. The menu items swap, and
        // the video on the page just left is stopped.
        touch(viewer.viewPager, 10, 300);
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertTrue(offers(R.id.delete));
        assertFalse(offers(R.id.save));
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void saveCopiesTheStatusThenOffersDelete() throws Exception {
        open(1);

        menu(viewer.toolbar, R.id.save);

        // The copy exists at once, but the menu only switches, and the toast only shows, once the
        // main looper runs up to 300 ms more.
        assertTrue(new File(savedDir, "b.mp4").isFile());
        assertTrue(offers(R.id.save));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(viewer.getString(R.string.text_save_gallery_confirmation), ShadowToast.getTextOfLatestToast());
        assertTrue(offers(R.id.delete));
        assertFalse(offers(R.id.save));
    }

    @Test
    public void aFailedSaveShowsTheError() throws Exception {
        // Opens a.jpg on page 2, then replaces the saved folder with a plain file of the same
        // name, so no copy can be written into it.
        open(2);
        for (File file : savedDir.listFiles()) {
            file.delete();
        }
        savedDir.delete();
        put(savedDir.getParentFile(), savedDir.getName(), 1L);

        menu(viewer.toolbar, R.id.save);

        assertEquals(viewer.getString(R.string.text_save_gallery_error_confirmation), ShadowToast.getTextOfLatestToast());
        assertTrue(offers(R.id.save));
    }

    @Test
    public void deleteRemovesOnlyTheSavedCopyAfterYes() throws Exception {
        // c.jpg has a saved copy, so delete is offered.
        open(0);
        assertTrue(offers(R.id.delete));

        menu(viewer.toolbar, R.id.delete);
        // No keeps the saved copy.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(savedDir, "c.jpg").exists());

        // With the saved copy already gone, Yes shows the singular error and delete stays offered.
        new File(savedDir, "c.jpg").delete();
        menu(viewer.toolbar, R.id.delete);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(viewer.getString(R.string.delete_status_error_singular), ShadowToast.getTextOfLatestToast());
        assertTrue(offers(R.id.delete));

        // With the copy back, Yes removes it from the saved folder only. The status file stays,
        // and save is offered again.
        put(savedDir, "c.jpg", 1L);
        menu(viewer.toolbar, R.id.delete);
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(savedDir, "c.jpg").exists());
        assertTrue(new File(statusDir, "c.jpg").exists());
        assertEquals(viewer.getString(R.string.delete_status_confirmation_singular), ShadowToast.getTextOfLatestToast());
        assertTrue(offers(R.id.save));
    }

    @Test
    public void shareSendsTheStatusShownAndATapTogglesFullScreen() throws Exception {
        open(1);

        menu(viewer.toolbar, R.id.share);
        // Share starts a chooser. The send intent it wraps carries the video type and a file URI
        // of the status shown.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertEquals("file://" + statusDir + "/b.mp4", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // A touch at (10, 10) toggles full screen. The first touch hides the app bar and clears
        // controlsVisible; the second shows the controls again, including the ad view.
        touch(viewer.viewPager, 10, 10);
        assertEquals(View.GONE, viewer.appBar.getVisibility());
        assertFalse(viewer.controlsVisible);
        touch(viewer.viewPager, 10, 10);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void soundIsMutedWhileOpenAndVolumeKeysUnmuteAMutedVideo() throws Exception {
        // The maximum is set to 7 and the volume to 0 before the viewer opens; opening must mute
        // the music stream.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setStreamMaxVolume(7);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        open(0);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // On page 0, the image c.jpg, the volume-up key is not consumed.
        assertFalse(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // After the touch at x = 300, volume up is consumed. It unmutes the stream, raises the
        // volume from 0 to 1 and shows the sound-on toast.
        touch(viewer.viewPager, 300, 10);
        assertTrue(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(viewer.getString(R.string.sound_on_text), ShadowToast.getTextOfLatestToast());

        // With the volume set back to 0, volume down is consumed and mutes the stream again.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        assertTrue(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(viewer.getString(R.string.sound_off_text), ShadowToast.getTextOfLatestToast());

        // Destroying the viewer must leave the music stream unmuted.
        controller.pause().stop().destroy();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
