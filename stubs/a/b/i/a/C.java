/*
 * Stand-in for the ads library's initialiser, under its obfuscated name. There is no ad service
 * here, so there is nothing to initialise.
 */
package a.b.i.a;

import android.content.Context;

public class C {
    public static void a(Context context, String applicationId) {
    }
}
