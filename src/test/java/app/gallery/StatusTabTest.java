/*
 * Covers the status tab of MainActivity. Each test places three files with rising times in the
 * status folder, starts the activity with the storage permission and keeps the first fragment.
 * Taps and long presses go to each cell's preview view rather than to the cell itself. The tests
 * check the grid's play icons, span and empty view, the extras sent to StatusDetailActivity,
 * selection mode and the ways it ends, copying selected statuses to the saved folder along with
 * the failure toasts, and sharing selected files from either tab.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;
import com.melriria.whatsappstatusdownloader.status.saver.R;
import com.melriria.whatsappstatusdownloader.status.saver.StatusDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusTabTest extends AppTestSupport {
    private MainActivity activity;
    private StatusFragment statusTab;

    private void start() throws Exception {
        // Times rise from a.jpg to c.jpg, so the grid is expected as c.jpg, b.mp4, a.jpg.
        put(statusDir, "a.jpg", 1_000_000L);
        put(statusDir, "b.mp4", 2_000_000L);
        put(statusDir, "c.jpg", 3_000_000L);
        activity = startGranted();
        statusTab = (StatusFragment) activity.d().b().get(0);
    }

    private View cell(int position) {
        return statusTab.recyclerView.getChildAt(position);
    }

    /**
     * Clicks and long clicks are sent to the preview view inside the cell, which is where the
     * status tab listens.
     */
    private View preview(int position) {
        return cell(position).findViewById(R.id.media_img_bck);
    }

    private void longPress(int position) {
        preview(position).performLongClick();
        idle();
    }

    private void tap(int position) {
        preview(position).performClick();
        idle();
    }

    @Test
    public void gridShowsPlayIconsAndATapOpensTheStatusViewer() throws Exception {
        // The saved copy of c.jpg, placed before start, must come through as the galleryData
        // extra.
        put(savedDir, "c.jpg", 4_000_000L);
        start();

        // Cell 1 is b.mp4, the only video, so only its play button shows.
        assertEquals(View.VISIBLE, cell(1).findViewById(R.id.video_play_button).getVisibility());
        assertEquals(View.INVISIBLE, cell(0).findViewById(R.id.video_play_button).getVisibility());
        assertEquals(View.GONE, statusTab.K.findViewById(R.id.empty_gallery).getVisibility());
        // An odd last status spans both columns.
        assertEquals(2 * cell(0).getWidth(), cell(2).getWidth());

        // With selection mode off, a tap starts the viewer with the tapped position, the whole
        // list and the saved files.
        tap(1);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("pos", -1));
        List<MediaItem> data = opened.getParcelableArrayListExtra("data");
        assertEquals(Arrays.asList("c.jpg", "b.mp4", "a.jpg"), names(data));
        List<MediaItem> saved = opened.getParcelableArrayListExtra("galleryData");
        assertEquals(Arrays.asList("c.jpg"), names(saved));
    }

    @Test
    public void missingStatusFolderShowsTheEmptyView() {
        // The status folder is removed before start, and the tab must then show its empty view.
        statusDir.delete();
        activity = startGranted();
        statusTab = (StatusFragment) activity.d().b().get(0);
        assertEquals(View.VISIBLE, statusTab.K.findViewById(R.id.empty_gallery).getVisibility());
    }

    @Test
    public void longPressSelectsTapTogglesAndSelectAllToggles() throws Exception {
        start();

        // A long press on c.jpg enters selection mode. The status tab offers save but not delete,
        // the reverse of the saved tab.
        longPress(0);
        assertTrue(activity.selectionMode);
        assertEquals(View.VISIBLE, activity.checkToolbar.getVisibility());
        assertEquals("1", activity.checkToolbar.getTitle().toString());
        assertEquals(View.VISIBLE, cell(0).findViewById(R.id.checkmark_selected).getVisibility());
        assertTrue(activity.checkToolbar.getMenu().findItem(R.id.save_multiple).isVisible());
        assertFalse(activity.checkToolbar.getMenu().findItem(R.id.delete_multiple).isVisible());

        // In selection mode, taps on a.jpg toggle it (count 1 → 2 → 1) and start no activity.
        tap(2);
        assertEquals("2", activity.checkToolbar.getTitle().toString());
        tap(2);
        assertEquals("1", activity.checkToolbar.getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Select-all with one item selected selects all 3. Pressed again with all selected, it
        // empties the set and ends selection mode.
        menu(activity.checkToolbar, R.id.check_multiple);
        assertEquals(3, statusTab.adapter.selectedItems.size());
        assertEquals("3", activity.checkToolbar.getTitle().toString());
        menu(activity.checkToolbar, R.id.check_multiple);
        assertTrue(statusTab.adapter.selectedItems.isEmpty());
        assertFalse(activity.selectionMode);

        // Taps made while selection mode is off do not enter it.
        tap(0);
        tap(0);
        assertFalse(activity.selectionMode);
    }

    @Test
    public void homeBackAndATabChangeClearTheSelection() throws Exception {
        start();

        longPress(1);
        // Home clears the selection and hides b.mp4's check mark.
        navigate(activity.checkToolbar);
        assertFalse(activity.selectionMode);
        assertEquals(View.INVISIBLE, cell(1).findViewById(R.id.checkmark_selected).getVisibility());

        longPress(1);
        // Back with a selection only clears it; the activity does not finish.
        activity.onBackPressed();
        assertFalse(activity.selectionMode);
        assertFalse(activity.isFinishing());

        longPress(1);
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        assertFalse(activity.selectionMode);
        assertTrue(statusTab.adapter.selectedItems.isEmpty());
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void saveCopiesTheSelectedStatusesAndTheSavedTabListsThem() throws Exception {
        start();
        // Selects c.jpg and a.jpg and leaves out b.mp4, which must not be copied.
        longPress(0);
        tap(2);

        menu(activity.checkToolbar, R.id.save_multiple);

        assertTrue(new File(savedDir, "c.jpg").isFile());
        assertTrue(new File(savedDir, "a.jpg").isFile());
        assertFalse(new File(savedDir, "b.mp4").exists());
        assertEquals(activity.getString(R.string.text_save_gallery_confirmation), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.selectionMode);
        assertTrue(statusTab.adapter.selectedItems.isEmpty());
        // The saved tab lists both copies, so it is reloaded after the save without any resume.
        GalleryFragment savedTab = (GalleryFragment) activity.d().b().get(1);
        assertEquals(2, savedTab.adapter.items.size());
    }

    @Test
    public void aFailedCopyShowsTheFailureToast() throws Exception {
        start();
        // c.jpg is selected although its file is gone, so the copy fails: nothing is written and
        // the error toast shows.
        new File(statusDir, "c.jpg").delete();
        longPress(0);
        menu(activity.checkToolbar, R.id.save_multiple);
        assertFalse(new File(savedDir, "c.jpg").exists());
        assertEquals(activity.getString(R.string.text_save_gallery_error_confirmation), ShadowToast.getTextOfLatestToast());

        // The saved folder, still empty here, becomes a plain file, so saving b.mp4 fails as well.
        savedDir.delete();
        put(savedDir.getParentFile(), savedDir.getName(), 1L);
        longPress(1);

        menu(activity.checkToolbar, R.id.save_multiple);

        assertEquals(activity.getString(R.string.text_save_gallery_error_confirmation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsEverySelectedFileFromEitherTab() throws Exception {
        // s.jpg in the saved folder gives the saved tab one item to share later.
        put(savedDir, "s.jpg", 1L);
        start();
        // Selecting c.jpg and then b.mp4 must produce a chooser that wraps ACTION_SEND_MULTIPLE
        // with their file URIs in that order.
        longPress(0);
        longPress(1);

        menu(activity.checkToolbar, R.id.share_multiple);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList("file://" + statusDir + "/c.jpg", "file://" + statusDir + "/b.mp4"),
                Arrays.asList(streams.get(0).toString(), streams.get(1).toString()));

        // Back clears the status selection first. The saved tab's share must then start with s.jpg
        // from the saved folder.
        activity.onBackPressed();
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        GalleryFragment savedTab = (GalleryFragment) activity.d().b().get(1);
        savedTab.recyclerView.getChildAt(0).performLongClick();
        idle();
        menu(activity.checkToolbar, R.id.share_multiple);

        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("file://" + savedDir + "/s.jpg", streams.get(0).toString());
    }
}
