package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void startListsStatusesAndSavedFilesNewestFirst() throws Exception {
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
        assertEquals(3, statusTab.recyclerView.getChildCount());
    }
}
