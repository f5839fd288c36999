package app.gallery;

import android.view.MotionEvent;
import android.view.View;

import com.melriria.whatsappstatusdownloader.status.saver.GalleryDetailActivity;

/**
 * Returns false so the view still handles every event. Any ACTION_MOVE, however small, cancels the
 * click.
 */
public class MoveAwareTouchListener implements View.OnTouchListener {
    public boolean moved;

    public MoveAwareTouchListener(GalleryDetailActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            moved = false;
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            moved = true;
        }
        // A touch that ended without moving counts as a click
        if(event.getAction()== MotionEvent.ACTION_UP){
            if(!moved) v.performClick();
        }
        return false;
    }
}
