/*
 * Exposes a getter for the capture mode and a handler that accepts one image proxy.
 */
package app.camera.capture2;

public final class ImageProxyHandler {
    public final int getCaptureMode() {
        throw null;
    }

    public final void handleImageProxy(androidx.camera.core.i_2 imageProxy) {
        throw null;
    }
}
