/*
 * Starts MainActivity in emulated storage and checks its start path: the permission request, the
 * contents and order of both tabs, and the explanation dialogs after a denial with their buttons.
 * It also covers the Intents the main menu starts, the two-step back press and the menu outside
 * selection. Files written with put get distinct modification times, so the newest-first order the
 * assertions expect is fixed.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;
import com.melriria.whatsappstatusdownloader.status.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void startListsStatusesAndSavedFilesNewestFirst() throws Exception {
        // Written out of order, so the check below shows sorting by time, 3 000 000 then 2 000 000
        // then 1 000 000, not by creation.
        put(statusDir, "old.jpg", 1_000_000L);
        put(statusDir, "new.mp4", 3_000_000L);
        put(statusDir, "mid.jpg", 2_000_000L);
        put(savedDir, "kept.jpg", 5_000_000L);

        MainActivity activity = startGranted();

        assertTrue(savedDir.isDirectory());
        StatusFragment statusTab = (StatusFragment) activity.d().b().get(0);
        GalleryFragment savedTab = (GalleryFragment) activity.d().b().get(1);
        assertEquals(Arrays.asList("new.mp4", "mid.jpg", "old.jpg"), names(statusTab.adapter.items));
        assertEquals(Arrays.asList("kept.jpg"), names(savedTab.adapter.items));
        // Three laid-out children show all three statuses were bound, not just listed.
        assertEquals(3, statusTab.recyclerView.getChildCount());
        // The banner loaded, so the main layout leaves room for it.
        int banner = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        // 50 dp times the density, rounded: at density 2 the padding is 100 px.
        assertEquals(banner, activity.findViewById(R.id.main_layout).getPaddingBottom());
    }

    /**
     * Starts without the grant and checks that the activity asked for storage with request code 0
     * and attached no tabs. Then it feeds back a denial. mayAskAgain sets whether a rationale
     * would still be shown, which picks the dialog text.
     */
    private static MainActivity startDenied(boolean mayAskAgain) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(activity.d().b().isEmpty());
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, mayAskAgain);
        activity.onRequestPermissionsResult(0, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog uses its own layout, so its text is read from request_permission_text, not
        // the standard message.
        return ((TextView) dialog.findViewById(R.id.request_permission_text)).getText().toString();
    }

    @Test
    public void grantAfterRequestAttachesTheTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.d().b().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The shadow grant comes before the result callback; the callback then attaches both tabs
        // and creates the saved folder, which did not exist before.
        activity.onRequestPermissionsResult(0, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, activity.d().b().size());
        assertTrue(savedDir.isDirectory());
    }

    @Test
    public void deniedWhileAndroidMayAskAgainExplainsAndAsksAgain() {
        MainActivity activity = startDenied(true);
        assertEquals(activity.getString(R.string.permission_request_text), dialogText());
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();

        click(DialogInterface.BUTTON_POSITIVE);

        // Identity inequality proves a second request was made; the permissions asked for may be
        // the same.
        assertTrue(firstRequest != shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedForGoodOpensTheAppSettings() {
        MainActivity activity = startDenied(false);
        assertEquals(activity.getString(R.string.permission_request_last_text), dialogText());

        click(DialogInterface.BUTTON_POSITIVE);

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package URI points the details screen at this app.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
    }

    @Test
    public void cancelOnThePermissionDialogExits() {
        MainActivity activity = startDenied(true);
        // Back while the dialog shows keeps the activity; only the negative button finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainMenuSharesRatesAndOpensThePrivacyPolicy() {
        MainActivity activity = startGranted();

        // Each item must report handled and start one Intent: a chooser around a text share with
        // an https link, a store details view, and a page ending in privacy-policy.html.
        assertTrue(menu(activity.toolbar, R.id.action_share_us));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));

        assertTrue(menu(activity.toolbar, R.id.action_rate_us));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getData().toString().contains("details?id="));

        assertTrue(menu(activity.toolbar, R.id.action_policy_privacy));
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getData().toString().endsWith("privacy-policy.html"));
    }

    @Test
    public void firstBackShowsTheInterstitialThenTheNextBackExits() {
        MainActivity activity = startGranted();

        // The first back shows the back-to-exit toast and keeps the activity; the second finishes
        // it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.back_to_exit_text), ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuHidesTheSelectionActionsOutsideSelection() {
        MainActivity activity = startGranted();
        idle();
        // Outside selection mode save_multiple stays hidden while the regular actions show, and no
        // dialog appears because storage was granted.
        assertFalse(activity.toolbar.getMenu().findItem(R.id.save_multiple).isVisible());
        assertTrue(activity.toolbar.getMenu().findItem(R.id.action_rate_us).isVisible());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
