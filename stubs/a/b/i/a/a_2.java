/*
 * Stand-in for the support library's ActionBar, under an obfuscated name: hands on to the
 * platform's action bar.
 */
package a.b.i.a;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
