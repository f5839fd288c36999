/*
 * Stand-in for the ads library's InterstitialAd, under its obfuscated name. No network: see x.
 */
package c.c.b.a.a.a;

import android.content.Context;

import c.c.b.a.e.a.x;

public class d {
    public final x a_5 = new x();

    public d(Context context) {
    }
}
