/*
 * Stand-in for the support library's ContextCompat, under its obfuscated name: hands on to the
 * Context.
 */
package a.b.h.b;

import android.content.Context;

public class a_2 {
    /** Checks a permission. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
