/*
 * Stand-in for the support library's Fragment, under its obfuscated name. Plain: only the members
 * that the app calls or overrides. The fragment manager p drives it.
 */
package a.b.h.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class i {
    /** Set by the lifecycle overrides to tell that they ran. */
    public boolean I;
    /** True while this fragment's page is the one shown. */
    public boolean N;
    /** The fragment's view, once made. */
    public View K;
    /** Lifecycle state: 2 created, 3 stopped, 4 started, 5 resumed. */
    public int c_4;

    l activity;
    boolean hasMenu;
    Bundle arguments;

    /** Attached to its activity. */
    public void a(Context context) {
        I = true;
    }

    /** Created. */
    public void a(Bundle savedInstanceState) {
        I = true;
    }

    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Resumed. */
    public void z() {
        I = true;
    }

    /** Paused. */
    public void y() {
        I = true;
    }

    /** Stopped. */
    public void A() {
        I = true;
    }

    /** Prepares the options menu. */
    public void a(Menu menu) {
    }

    /** An options item was selected; true when handled. */
    public boolean a(MenuItem item) {
        return false;
    }

    /** Has an options menu. */
    public void c(boolean hasMenu) {
        this.hasMenu = hasMenu;
    }

    /** Sets the arguments. */
    public void e(Bundle args) {
        arguments = args;
    }

    /** Sets whether this fragment's page is shown. */
    public void f(boolean isVisibleToUser) {
        N = isVisibleToUser;
    }

    /** Its activity. */
    public final l f() {
        return activity;
    }

    /** Its context. */
    public final Context j() {
        return activity;
    }
}
