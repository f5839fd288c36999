/*
 * Stand-in for the ads library's banner view. It uses no network: a load tells the listener that
 * an ad was loaded, and the view shows its background.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.c.b.a.a.b_2;
import c.c.b.a.a.d_2;

public class AdView extends View {
    private b_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad; the listener hears of it once the view runs its posted work. */
    public void a(d_2 request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }
}
