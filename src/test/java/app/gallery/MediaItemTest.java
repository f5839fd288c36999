/*
 * Checks that a MediaItem written to a Parcel and read back through its CREATOR keeps its name,
 * path and modified time, and that the extension is taken after the last dot, so "clip.final.mp4"
 * gives "mp4".
 */
package app.gallery;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaItemTest {

    @Test
    public void travelsThroughAParcelAsIntentsCarryIt() {
        MediaItem item = new MediaItem();
        item.fileName = "clip.final.mp4";
        item.path = "/storage/clip.final.mp4";
        item.lastModified = 42L;
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds the parcel so the CREATOR reads from the first written value instead of from the
        // end of the data.
        parcel.setDataPosition(0);

        MediaItem copy = (MediaItem) MediaItem.CREATOR.createFromParcel(parcel);

        assertEquals("clip.final.mp4", copy.fileName);
        assertEquals("/storage/clip.final.mp4", copy.path);
        assertEquals(42L, copy.lastModified);
        assertEquals("mp4", copy.getExtension());
    }
}
