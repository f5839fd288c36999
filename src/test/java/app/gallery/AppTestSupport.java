package app.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Files in the emulated storage, and the app started as a user starts it. */
public abstract class AppTestSupport {
    protected File statusDir;
    protected File savedDir;

    @Before
    public void freshStorage() {
        // The helper keeps the storage paths of the first test otherwise.
        StatusFileHelper.instance = null;
        statusDir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        savedDir = new File(Environment.getExternalStorageDirectory(), "StatusDownloader");
        statusDir.mkdirs();
    }

    protected static File put(File dir, String name, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(modified);
        return file;
    }

    protected static MainActivity startGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects an item of the options menu that the toolbar shows, as a tap on it does. */
    protected static boolean menu(Toolbar toolbar, int id) {
        idle();
        boolean handled = toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
        return handled;
    }

    /** A touch on a view from one x to another: a tap when they are the same. */
    protected static void touch(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        if (fromX != toX) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 10, 0));
        idle();
    }

    /** Taps the toolbar's navigation icon, which Android turns into the home item. */
    protected static void navigate(Toolbar toolbar) {
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            if (toolbar.getChildAt(index) instanceof ImageButton) {
                toolbar.getChildAt(index).performClick();
            }
        }
        idle();
    }

    /** Taps a button of the dialog shown last. */
    protected static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    protected static List<String> names(List<MediaItem> items) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : items) {
            names.add(item.fileName);
        }
        return names;
    }
}
