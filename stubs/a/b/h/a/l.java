/*
 * Stand-in for the support library's FragmentActivity, under its obfuscated name. Its fragments
 * follow its lifecycle, and the shown ones that have a menu take part in the options menu.
 */
package a.b.h.a;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

public class l extends Activity {
    private final p fragmentManager = new p(this);

    /** The fragment manager. */
    public p d() {
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.dispatch(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatch(5);
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatch(4);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.dispatch(3);
        super.onStop();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        for (i fragment : fragmentManager.b()) {
            if (fragment.hasMenu && fragment.N) {
                fragment.a(menu);
            }
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        for (i fragment : fragmentManager.b()) {
            if (fragment.hasMenu && fragment.N && fragment.a(item)) {
                return true;
            }
        }
        return false;
    }
}
