/*
 * Error callback that keeps a camera, an id and a resolution. It acts only when camera.i accepts
 * the stored id; it then passes resolution and id to B and calls k, in that order.
 */
package app.callbacks5;

import android.util.Size;

import androidx.camera.core.q_2;
import androidx.camera.core.impl.m1_2;

public final class SurfaceErrorCallback implements m1_2.c_2 {
    public final q_2 camera;
    public final String cameraId;
    public final Size resolution;

    public SurfaceErrorCallback(final q_2 camera, final String cameraId, final Size resolution) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.resolution = resolution;
    }

    @Override
    public final void onError() {
        final q_2 camera = this.camera;
        final String cameraId = this.cameraId;
        if (camera.i(cameraId)) {
            camera.B(this.resolution, cameraId);
            camera.k();
        }
    }
}
