/*
 * Filters camera frames before pooling them. A released frame goes into a pool of at most three
 * only when its capture result shows each checked state at an allowed value; otherwise it is
 * closed at once.
 */
package camera.pool;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.q_2;
import androidx.camera.core.impl.r_2;
import androidx.camera.core.impl.t_2;

import camera2.ImageCloseCallback;
import captureinfo.CaptureResultFrameInfo;

public final class ImageProxyPool extends ObjectPool<ImageProxy> {

    /**
     * Capacity is fixed at three frames. The callback is handed to the base pool, where its
     * presence decides whether evicted frames get closed.
     */
    public ImageProxyPool(ImageCloseCallback callback) {
        super(3, callback);
    }

    // Keeps only frames whose focus, exposure and white balance have settled; others are closed.
    @Override
    public final void release(ImageProxy o) {
        ImageInfo item = o.getImageInfo();
        t_2 captureResult = null;

        if (item instanceof CaptureResultFrameInfo) {
            captureResult = ((CaptureResultFrameInfo) item).captureResult;
        }

        // The first state must be one of the two focused values of q_2; any other value marks the
        // frame as bad.
        boolean badImage = captureResult.e() != q_2.LOCKED_FOCUSED
                && captureResult.e() != q_2.PASSIVE_FOCUSED;
        // Both remaining states must equal CONVERGED, and a single failing check is enough to
        // close the frame.
        badImage = badImage || captureResult.g() != o_2.CONVERGED;
        badImage = badImage || captureResult.f() != r_2.CONVERGED;

        if (badImage) {
            o.close();
        } else {
            super.release(o);
        }
    }
}
