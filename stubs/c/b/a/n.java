/*
 * Stand-in for the image loader's request manager, under an obfuscated name.
 */
package c.b.a;

import android.graphics.drawable.Drawable;

public class n {
    /** A request for the file at a path. */
    public k<Drawable> a(String path) {
        return new k<>(path);
    }
}
