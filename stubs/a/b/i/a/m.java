/*
 * Stand-in for the support library's AppCompatActivity, under its obfuscated name: a toolbar is
 * set as the platform's action bar.
 */
package a.b.i.a;

import android.widget.Toolbar;

public class m extends a.b.h.a.l {
    /** Sets a toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a_2 i() {
        return new a_2(getActionBar());
    }
}
