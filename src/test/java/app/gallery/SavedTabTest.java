/*
 * Drives the saved tab of MainActivity under Robolectric. Each test places three files in the
 * saved folder, starts the activity with the storage permission granted, clicks the second tab and
 * keeps that tab's GalleryFragment. The tests then work its grid by long press and tap, and check
 * selection mode, the check toolbar's title and menu, pull-to-refresh timing, reloading on resume,
 * and multi-delete with its confirm dialog. Every action that can post work is followed by idle()
 * before anything is asserted.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;
import com.melriria.whatsappstatusdownloader.status.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedTabTest extends AppTestSupport {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GalleryFragment savedTab;

    /**
     * The third argument rises from file to file, and the tests expect the list in descending
     * order of it: z.jpg, y.mp4, x.jpg. The permission is granted before setup, so it is already
     * held when the activity starts.
     */
    private void start() throws Exception {
        put(savedDir, "x.jpg", 1_000_000L);
        put(savedDir, "y.mp4", 2_000_000L);
        put(savedDir, "z.jpg", 3_000_000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        idle();
        // Index 1 of the fragment list is the saved tab; index 0 is the status tab, which the
        // delete test reads.
        savedTab = (GalleryFragment) activity.d().b().get(1);
    }

    /**
     * Positions are child indexes of the RecyclerView, so they match adapter positions only while
     * every item is laid out, as with the three files here.
     */
    private View cell(int position) {
        return savedTab.recyclerView.getChildAt(position);
    }

    private void longPress(int position) {
        cell(position).performLongClick();
        idle();
    }

    private void tap(int position) {
        cell(position).performClick();
        idle();
    }

    @Test
    public void longPressSelectsTapTogglesSelectAllTogglesAndHomeClears() throws Exception {
        start();
        assertEquals(Arrays.asList("z.jpg", "y.mp4", "x.jpg"), names(savedTab.adapter.items));
        // Three items in two columns: the odd last one spans both columns, so its width is twice
        // that of a single cell.
        assertEquals(2 * cell(0).getWidth(), cell(2).getWidth());

        // A long press on y.mp4 enters selection mode with one item selected. The saved tab offers
        // delete but not save.
        longPress(1);
        assertTrue(activity.selectionMode);
        assertEquals("1", activity.checkToolbar.getTitle().toString());
        assertEquals(View.VISIBLE, cell(1).findViewById(R.id.checkmark_selected).getVisibility());
        assertTrue(activity.checkToolbar.getMenu().findItem(R.id.delete_multiple).isVisible());
        assertFalse(activity.checkToolbar.getMenu().findItem(R.id.save_multiple).isVisible());

        // In selection mode a tap toggles the item, so the count goes 1 → 2 → 1.
        tap(0);
        assertEquals("2", activity.checkToolbar.getTitle().toString());
        tap(0);
        assertEquals("1", activity.checkToolbar.getTitle().toString());

        // Select-all with one item selected selects all three. Pressed again with all three
        // selected, it clears the selection and ends selection mode.
        menu(activity.checkToolbar, R.id.check_multiple);
        assertEquals("3", activity.checkToolbar.getTitle().toString());
        assertEquals(View.VISIBLE, cell(2).findViewById(R.id.checkmark_selected).getVisibility());
        menu(activity.checkToolbar, R.id.check_multiple);
        assertFalse(activity.selectionMode);

        // The toolbar's home button also ends selection and hides the check mark on x.jpg.
        longPress(2);
        navigate(activity.checkToolbar);
        assertFalse(activity.selectionMode);
        assertEquals(View.INVISIBLE, cell(2).findViewById(R.id.checkmark_selected).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsAfterOneAndAHalfSeconds() throws Exception {
        start();
        // new.jpg gets the largest time, so once it is loaded it must head the list.
        put(savedDir, "new.jpg", 4_000_000L);
        long now = SystemClock.uptimeMillis();
        savedTab.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        savedTab.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));

        // The list must still hold 3 items at 1400 ms and 4 by 1500 ms, which places the reload
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(3, savedTab.adapter.items.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("new.jpg", savedTab.adapter.items.get(0).fileName);
        assertEquals(4, savedTab.recyclerView.getChildCount());
    }

    @Test
    public void resumeReloadsUnlessSomethingIsSelected() throws Exception {
        start();
        // With nothing selected, pause then resume reloads: 3 files minus x.jpg leaves 2.
        new File(savedDir, "x.jpg").delete();
        controller.pause().resume();
        assertEquals(2, savedTab.adapter.items.size());

        // With an item selected, resume keeps the old list. y.mp4 is gone from disk, yet the count
        // stays 2.
        longPress(0);
        new File(savedDir, "y.mp4").delete();
        controller.pause().resume();
        assertEquals(2, savedTab.adapter.items.size());

        for (File file : savedDir.listFiles()) {
            file.delete();
        }
        // Back clears the selection, so the next resume reloads from the now empty folder and the
        // empty view shows.
        activity.onBackPressed();
        controller.pause().resume();
        assertEquals(View.VISIBLE, savedTab.K.findViewById(R.id.empty_gallery).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deleteAfterYesRemovesTheFilesAndRefreshesBothTabs() throws Exception {
        start();
        // Selects z.jpg and x.jpg and leaves y.mp4. fresh.jpg in the status folder can only appear
        // in the status tab if that tab reloads after the delete.
        longPress(0);
        longPress(2);
        put(statusDir, "fresh.jpg", 1L);

        menu(activity.checkToolbar, R.id.delete_multiple);
        // Confirming deletes both selected files. With two deleted, the plural confirmation toast
        // is expected and selection mode ends.
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("y.mp4"), Arrays.asList(savedDir.list()));
        assertEquals(Arrays.asList("y.mp4"), names(savedTab.adapter.items));
        assertFalse(activity.selectionMode);
        assertEquals(activity.getString(R.string.delete_status_confirmation_plural), ShadowToast.getTextOfLatestToast());
        StatusFragment statusTab = (StatusFragment) activity.d().b().get(0);
        assertEquals(Arrays.asList("fresh.jpg"), names(statusTab.adapter.items));
    }

    @Test
    public void aFailedDeleteShowsTheErrorAndCancelKeepsAll() throws Exception {
        start();
        longPress(0);
        longPress(1);

        menu(activity.checkToolbar, R.id.delete_multiple);
        // Cancel deletes nothing and keeps both items selected.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, savedDir.list().length);
        assertEquals(2, savedTab.adapter.selectedItems.size());

        // y.mp4 is one of the two selected items, so confirming now fails. The plural error toast
        // shows, the list keeps 3 items and selection mode stays on.
        new File(savedDir, "y.mp4").delete();
        menu(activity.checkToolbar, R.id.delete_multiple);
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals(activity.getString(R.string.delete_status_error_plural), ShadowToast.getTextOfLatestToast());
        assertEquals(3, savedTab.adapter.items.size());
        assertTrue(activity.selectionMode);
    }
}
