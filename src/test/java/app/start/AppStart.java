/*
 * Runs the app once as a manual check, with no assertions. It copies the files named by the
 * statuses property into the status folder, keeping their times, and starts MainActivity. It then
 * grants the first permission the activity asked for and delivers the result by hand. Finally it
 * prints each tab's file names and draws the window's decor view into a PNG, with native graphics
 * mode set so the drawing yields real pixels.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.gallery.GalleryFragment;
import app.gallery.MediaItem;
import app.gallery.StatusFragment;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The app's start: `mvn -B -q test -Dtest=AppStart -Dstatuses=FOLDER`. The files of FOLDER are
 * placed in the emulated WhatsApp status folder, MainActivity starts and asks for the storage
 * permission, the user grants it, and what each tab lists is printed; the main screen is written
 * to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File statusDir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statusDir.mkdirs();
        String folder = System.getProperty("statuses");
        // With no property, a missing folder or a path that is not a directory, listFiles yields
        // null and nothing is copied. Subfolders are skipped by the filter.
        File[] given = folder == null ? null : new File(folder).listFiles(File::isFile);
        for (File file : given == null ? new File[0] : given) {
            File placed = new File(statusDir, file.getName());
            // Files.copy with no options throws if a file of that name is already in the status
            // folder.
            Files.copy(file.toPath(), placed.toPath());
            // The copy gets a fresh modified time. Restoring the source's time keeps the order
            // that the source times give.
            placed.setLastModified(file.lastModified());
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Grants exactly the first permission the activity requested, then calls
        // onRequestPermissionsResult directly, because the shadow records the request without
        // answering it.
        String asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // One second of main-looper time lets posted work finish before the lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        print("Status tab", ((StatusFragment) activity.d().b().get(0)).adapter.items);
        print("Saved tab", ((GalleryFragment) activity.d().b().get(1)).adapter.items);

        View root = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view after setup; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen: target/main-screen.png");
    }

    /**
     * Prints the count, then one indented name per item in the adapter's order.
     */
    private static void print(String tab, List<MediaItem> items) {
        System.out.println(tab + ": " + items.size() + " file(s)");
        for (MediaItem item : items) {
            System.out.println("  " + item.fileName);
        }
    }
}
