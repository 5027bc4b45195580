/*
 * Tracks one chosen pointer for the inherited drag and fling logic: onTouchEvent sets
 * activePointerId and activePointerIndex before it calls the base handler, whose getActiveX and
 * getActiveY then read that pointer's coordinates.
 */
package app.touch;

import android.content.Context;
import android.view.MotionEvent;

public class MultiPointerGestureDetector extends TouchGestureDetector {
    /**
     * -1 means no pointer is tracked; onTouchEvent then looks up pointer id 0 instead.
     */
    public int activePointerId = -1;
    public int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    public final float getActiveX(MotionEvent ev) {
        // If getX(int) throws for a bad index, such as -1 from findPointerIndex, the catch falls
        // back to the first pointer's coordinate.
        try {
            return ev.getX(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        // Masking drops the pointer index, so a pointer-up is seen as ACTION_POINTER_UP.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.activePointerId = -1;
            } else if (action == MotionEvent.ACTION_POINTER_UP) {
                // a secondary pointer went up: move tracking to the remaining pointer
                int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (ev.getPointerId(pointerIndex) == this.activePointerId) {
                    // When the tracked pointer lifts, only indices 0 and 1 are tried: index 1
                    // takes over if index 0 lifted, otherwise index 0, and lastX/lastY move there
                    // so the next delta does not jump.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = ev.getPointerId(newPointerIndex);
                    this.lastX = ev.getX(newPointerIndex);
                    this.lastY = ev.getY(newPointerIndex);
                }
            }
        } else {
            this.activePointerId = ev.getPointerId(0);
        }
        int pointerId = this.activePointerId;
        if (pointerId == -1) {
            pointerId = 0;
        }
        this.activePointerIndex = ev.findPointerIndex(pointerId);
        // An IllegalArgumentException from the base handler is swallowed, which ends handling of
        // that event.
        try {
            super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
    }
}
