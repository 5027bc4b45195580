/*
 * Adds pinch zoom on top of pointer tracking: each event goes first to an Android
 * ScaleGestureDetector, whose listener passes each finite scale factor and its focus point to the
 * target's k, and then to the inherited drag handling.
 */
package app.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class ScaleGestureHandler extends MultiPointerGestureDetector {
    public final ScaleGestureDetector scaleDetector;

    public ScaleGestureHandler(Context aContext) {
        super(aContext);
        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                    // Returning false for a NaN or infinite factor tells the detector the step was
                    // not handled, so it keeps accumulating from the last handled step.
                    if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                        return false;
                    }
                ((uk.co.senab.photoview.d) ScaleGestureHandler.this.target).k(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to report onScale calls for this gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {}
        };
        this.scaleDetector = new ScaleGestureDetector(aContext, mScaleListener);
    }

    @Override
    public final void onTouchEvent(MotionEvent ev) {
        try {
            // The scale detector runs first, so its isInProgress state is current when the drag
            // code checks it.
            this.scaleDetector.onTouchEvent(ev);
            super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
    }
}
