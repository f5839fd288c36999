/*
 * Stand-in for the image loader's request, under its obfuscated name: decodes the file into the
 * image view; a file that is no image shows a frame of its video, and a path with no file nothing.
 */
package c.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class k<T> {
    private final String path;

    k(String path) {
        this.path = path;
    }

    /** Applies options. */
    public k<T> a(c.b.a.g.f options) {
        return this;
    }

    /** Asks for a thumbnail first. */
    public k<T> b(float sizeMultiplier) {
        return this;
    }

    /** Shows the file in the view. */
    public void a(ImageView view) {
        // Only reads: decoding a path with no file would leave an empty file there.
        if (!new File(path).isFile()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(path);
                bitmap = retriever.getFrameAtTime();
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
