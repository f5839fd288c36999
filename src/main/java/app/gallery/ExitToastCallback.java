/*
 * Callback whose a() override shows a short back-to-exit message in a toast centred on the screen,
 * using the activity given at construction as its context.
 */
package app.gallery;

import android.view.Gravity;
import android.widget.Toast;

import com.melriria.whatsappstatusdownloader.status.saver.MainActivity;
import com.melriria.whatsappstatusdownloader.status.saver.R;

public class ExitToastCallback extends c.c.b.a.a.b_2 {
    public final MainActivity activity;

    public ExitToastCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Toast toast = Toast.makeText(activity, R.string.back_to_exit_text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
