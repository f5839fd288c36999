/*
 * Callback whose d override sets the main layout's bottom padding to the value e_2.g.a returns for
 * this activity, with the other three sides at zero.
 */
package app.gallery;

import c.c.b.a.a.e_2;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;

public class PaddingCallback extends c.c.b.a.a.b_2 {
    public final MainActivity activity;

    public PaddingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        MainActivity.getMainLayout(activity).setPadding(0, 0, 0, e_2.g.a(activity));
    }
}
