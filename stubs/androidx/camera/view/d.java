// Stand-in for camera-view's SurfaceViewImplementation (package-private) under its shortened name:
// e is its SurfaceView, f the holder callback that provides the view's surface to a request.
package androidx.camera.view;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.camera.core.o_2;
import androidx.core.content.ContextCompat;

public class d {
    public final SurfaceView e;
    public final a_2 f = new a_2(this);

    public d(SurfaceView e) {
        this.e = e;
        e.getHolder().addCallback(f);
    }

    /** Provides the surface once it has the size the request asks for. */
    public static final class a_2 implements SurfaceHolder.Callback {
        public final d this$0;
        /** The size the request asks for. */
        public Size a;
        /** The request being served. */
        public o_2 b;
        /** The holder's current surface size. */
        public Size c;
        /** Whether the surface was provided to b. */
        public boolean d;

        a_2(d this$0) {
            this.this$0 = this$0;
        }

        /** Provides the surface to b when it is valid and has the target size; true when it did. */
        public boolean a() {
            Surface surface = this$0.e.getHolder().getSurface();
            if (d || b == null || a == null || !a.equals(c) || surface == null || !surface.isValid()) {
                return false;
            }
            b.request.provideSurface(surface, ContextCompat.getMainExecutor(this$0.e.getContext()), result -> { });
            d = true;
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            c = new Size(width, height);
            a();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            d = false;
            c = null;
        }
    }
}
