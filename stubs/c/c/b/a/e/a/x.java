/*
 * Stand-in for the ads library's interstitial, under an obfuscated name. It uses no network: a
 * load is done at once, and showing it closes it at once.
 */
package c.c.b.a.e.a;

import c.c.b.a.a.b_2;

public class x {
    private b_2 listener;
    private boolean loaded;

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(y request) {
        loaded = true;
        if (listener != null) {
            listener.d();
        }
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Is an ad loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad, which then closes. */
    public void c() {
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
