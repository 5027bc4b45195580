/*
 * Turns raw touches on a view into two callbacks. The touch listener hands every event to a
 * GestureDetector, and the detector's listener calls onTap on a single tap and onSwipe on a fling.
 */
package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports a fling as onSwipe and a single tap as onTap.
 */
public abstract class GestureListener implements View.OnTouchListener {

    private final GestureDetector detector;

    public GestureListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true, so the view keeps getting the
                // rest of the gesture and a tap or fling can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                onSwipe();
                return true;
            }
        });
    }

    public abstract void onSwipe();

    public abstract void onTap();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's answer is passed on as is; true marks the event as consumed.
        return detector.onTouchEvent(event);
    }
}
