/*
 * Touch listener that performs a click on the view when a touch is released with no move event
 * between press and release. It never consumes events.
 */
package app.gallery;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class MoveAwareTouchListener implements View.OnTouchListener {
    public boolean moved;

    public MoveAwareTouchListener(Activity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            // Each new press resets the flag, so a move from an earlier touch does not carry over.
            moved = false;
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            moved = true;
        }
        // A touch that ended without moving counts as a click
        if(event.getAction()== MotionEvent.ACTION_UP){
            if(!moved) v.performClick();
        }
        // Returning false lets the view also handle every event itself.
        return false;
    }
}
