/*
 * Stand-in for the image loader's entry class, under its obfuscated name: gives request managers
 * for a fragment or an activity.
 */
package c.b.a;

import a.b.h.a.i;
import a.b.h.a.l;

import android.content.Context;

public class c_2 {
    /** A request manager for a fragment. */
    public static n a(i fragment) {
        return new n();
    }

    /** The loader for a context. */
    public static c_2 c(Context context) {
        return new c_2();
    }

    /** A request manager for an activity. */
    public n a(l activity) {
        return new n();
    }
}
