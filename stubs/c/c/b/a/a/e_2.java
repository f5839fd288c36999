/*
 * Stand-in for the ads library's AdSize, under its obfuscated name.
 */
package c.c.b.a.a;

import android.content.Context;

public class e_2 {
    /** The banner size. */
    public static final e_2 g = new e_2(50);

    private final int heightDp;

    e_2(int heightDp) {
        this.heightDp = heightDp;
    }

    /** The height in pixels. */
    public int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
