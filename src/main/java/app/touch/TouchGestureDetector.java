/*
 * Turns touch events into drags and flings on target, which it casts to uk.co.senab.photoview.d. A
 * move farther than touchSlop from the down point starts a drag, after which each delta goes to
 * postTranslate on the target's s; an up after a drag reads the velocity and, at or above
 * minFlingVelocity, posts a fling runnable. lastX, lastY, isDragging and the tracker carry state
 * between calls, so events must arrive in down, move, then up or cancel order.
 */
package app.touch;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

public class TouchGestureDetector {
    /**
     * Last handled point; the next move's dx and dy are measured from it.
     */
    public float lastX;
    public float lastY;
    /**
     * Pixels per second, the same unit computeCurrentVelocity(1000) gives below.
     */
    public final float minFlingVelocity;
    public GestureTarget target;
    public boolean isDragging;
    /**
     * Obtained on down, then recycled and nulled on up or cancel.
     */
    public VelocityTracker velocityTracker;
    /**
     * Pixels of movement from the down point needed before a move counts as a drag.
     */
    public final float touchSlop;

    public TouchGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    public float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    public float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    public void onTouchEvent(MotionEvent event) {
        // getAction() is not masked, so pointer-down and pointer-up events fall to default.
        switch (event.getAction()) {
            case 0:
                this.velocityTracker = VelocityTracker.obtain();
                VelocityTracker velocityTracker = this.velocityTracker;
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }
                this.lastX = getActiveX(event);
                this.lastY = getActiveY(event);
                this.isDragging = false;
                return;
            case 1:
                if (this.isDragging && this.velocityTracker != null) {
                    this.lastX = getActiveX(event);
                    this.lastY = getActiveY(event);
                    this.velocityTracker.addMovement(event);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float vX = this.velocityTracker.getXVelocity();
                    float vY = this.velocityTracker.getYVelocity();
                    // The faster axis decides: vX = -300, vY = 80 and a threshold of 150 give 300,
                    // so a fling starts.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minFlingVelocity) {
                        uk.co.senab.photoview.d controller = (uk.co.senab.photoview.d) this.target;
                        ImageView imageView = controller.g();
                        uk.co.senab.photoview.d.c_2 flingRunnable = controller.new c_2(imageView.getContext());
                        controller.H = flingRunnable;
                        int viewWidth = uk.co.senab.photoview.d.i(imageView);
                        int viewHeight = uk.co.senab.photoview.d.h(imageView);
                        // Scroll positions below are negated rect offsets, so the velocities are
                        // negated to match.
                        int velocityX = (int) -vX;
                        int velocityY = (int) -vY;
                        controller.b();
                        RectF rect = controller.e(controller.f());
                        if (null != rect) {
                            int startX = Math.round(-rect.left);
                            float width = (float) viewWidth;
                            int maxX;
                            int minX;
                            // Content wider than the view gives range 0..(rect width - view
                            // width); otherwise min and max both equal startX, which locks x.
                            // Example: width 1500, view 1000 and left -200 give start 200 and
                            // range 0..500.
                            if (width < rect.width()) {
                                maxX = Math.round(rect.width() - width);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = maxX;
                            }
                            int startY = Math.round(-rect.top);
                            float height = (float) viewHeight;
                            int maxY;
                            int minY;
                            if (height < rect.height()) {
                                maxY = Math.round(rect.height() - height);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }
                            flingRunnable.b = startX;
                            flingRunnable.c = startY;
                            // No fling is started when both axes already sit at their max; the
                            // runnable is still posted below.
                            if (startX != maxX || startY != maxY) {
                                flingRunnable.a.a.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        imageView.post(controller.H);
                    }
                }
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    this.velocityTracker = null;
                    return;
                }
                return;
            case 2:
                float nX = getActiveX(event);
                float nY = getActiveY(event);
                float dx = nX - this.lastX;
                float dy = nY - this.lastY;
                if (!this.isDragging) {
                    // lastX/lastY stay at the down point until dragging starts, so dx 6 and dy 8
                    // give a distance of 10, which meets a slop of 10.
                    this.isDragging = Math.sqrt((double) ((dx * dx) + (dy * dy))) >= this.touchSlop;
                }
                if (this.isDragging) {
                    uk.co.senab.photoview.d controller = (uk.co.senab.photoview.d) this.target;
                    ScaleGestureHandler scaleGestureHandler = controller.n;
                    // While scaling nothing is translated, but lastX/lastY still advance, so the
                    // drag does not jump once scaling ends.
                    if (!scaleGestureHandler.scaleDetector.isInProgress()) {
                        if (uk.co.senab.photoview.d.M) {
                            String.format("onDrag: dx: %.2f. dy: %.2f", Float.valueOf(dx), Float.valueOf(dy));
                        }
                        ImageView imageView2 = controller.g();
                        controller.s.postTranslate(dx, dy);
                        controller.a();
                        ViewParent parent = imageView2.getParent();
                        if (controller.h && !scaleGestureHandler.scaleDetector.isInProgress() && !controller.i) {
                            int edge = controller.I;
                            if (edge == 2 || ((edge == 0 && dx >= 1.0f) || (edge == 1 && dx <= -1.0f))) {
                                if (null != parent) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (null != parent) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    this.lastX = nX;
                    this.lastY = nY;
                    VelocityTracker velocityTracker3 = this.velocityTracker;
                    if (null != velocityTracker3) {
                        // Only drag moves reach the tracker, so movement inside the slop does not
                        // affect fling velocity.
                        velocityTracker3.addMovement(event);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Cancel releases the tracker without any fling.
                VelocityTracker velocityTracker4 = this.velocityTracker;
                if (velocityTracker4 != null) {
                    velocityTracker4.recycle();
                    this.velocityTracker = null;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
