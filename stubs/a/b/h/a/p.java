/*
 * Stand-in for the support library's FragmentManager, under its obfuscated name. It keeps the
 * fragments in the order added and moves each to its activity's state.
 */
package a.b.h.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class p {
    final l activity;
    final List<i> fragments = new ArrayList<>();
    int state = 2;

    p(l activity) {
        this.activity = activity;
    }

    /** The fragments, in the order added. */
    public List<i> b() {
        return fragments;
    }

    /** Attaches, creates and makes the view of a fragment, then brings it to the current state. */
    public void add(i fragment, ViewGroup container) {
        fragments.add(fragment);
        fragment.activity = activity;
        fragment.a((Context) activity);
        fragment.a((Bundle) null);
        fragment.K = fragment.a(LayoutInflater.from(activity), container, null);
        fragment.c_4 = 2;
        moveTo(fragment, state);
    }

    public void remove(i fragment) {
        moveTo(fragment, 3);
        fragments.remove(fragment);
    }

    void dispatch(int target) {
        state = target;
        for (i fragment : new ArrayList<>(fragments)) {
            moveTo(fragment, target);
        }
    }

    private static void moveTo(i fragment, int target) {
        if (target >= 4 && fragment.c_4 < 4) {
            fragment.c_4 = 4;
        }
        if (target == 5 && fragment.c_4 < 5) {
            fragment.c_4 = 5;
            fragment.z();
        }
        if (target < 5 && fragment.c_4 == 5) {
            fragment.c_4 = 4;
            fragment.y();
        }
        if (target < 4 && fragment.c_4 == 4) {
            fragment.c_4 = 3;
            fragment.A();
        }
    }
}
