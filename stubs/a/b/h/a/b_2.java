/*
 * Stand-in for the support library's ActivityCompat, under its obfuscated name: hands on to the
 * Activity.
 */
package a.b.h.a;

import android.app.Activity;

public class b_2 {
    /** Should the rationale for a permission be shown. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Requests permissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
