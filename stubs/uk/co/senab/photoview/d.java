// Stand-in for PhotoView's PhotoViewAttacher internals under its shortened name (PhotoView 1.2.4 keeps them private): the drag, scale and fling state its gesture detectors reach; only the members they call.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.OverScroller;

import app.touch.GestureTarget;
import app.touch.ScaleGestureHandler;

public abstract class d implements GestureTarget {
    public static boolean M;

    public final Matrix s = new Matrix();
    public ScaleGestureHandler n;
    public c_2 H;
    public int I;
    public boolean h;
    public boolean i;

    /** Applies the changed supplementary matrix s to the view. */
    public abstract void a();

    /** Cancels a running fling. */
    public abstract void b();

    /** The displayed rect under the given matrix, or null. */
    public abstract RectF e(Matrix matrix);

    /** The draw matrix. */
    public abstract Matrix f();

    public abstract ImageView g();

    /** Scales by the factor about the focus point. */
    public abstract void k(float scaleFactor, float focusX, float focusY);

    public static int h(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    public static int i(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    /** The scroller a fling runs on. */
    public static final class Scroller {
        public final OverScroller a;

        public Scroller(Context context) {
            this.a = new OverScroller(context);
        }
    }

    /** A fling: a its scroller, b and c the last scroll position; each frame moves s by the step. */
    public class c_2 implements Runnable {
        public final Scroller a;
        public int b;
        public int c;

        public c_2(Context context) {
            this.a = new Scroller(context);
        }

        @Override
        public void run() {
            if (a.a.computeScrollOffset()) {
                int x = a.a.getCurrX();
                int y = a.a.getCurrY();
                s.postTranslate(b - x, c - y);
                d.this.a();
                b = x;
                c = y;
                g().postOnAnimation(this);
            }
        }
    }
}
