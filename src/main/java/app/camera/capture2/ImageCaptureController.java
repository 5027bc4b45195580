/*
 * A ProcessingPacket pairs an image proxy with the processing request it belongs to. The
 * controller's capture and release methods each take one such packet and both declare
 * ImageCaptureException.
 */
package app.camera.capture2;

import androidx.camera.core.ImageCaptureException;

import app.camera.capture2.f_2;

public final class ImageCaptureController {

    public abstract static class ProcessingPacket {
        public abstract androidx.camera.core.i_2 getImageProxy();

        public abstract f_2 getProcessingRequest();
    }

    public final androidx.camera.core.i_2 capture(ProcessingPacket processingPacket) throws ImageCaptureException {
        throw null;
    }

    public final void release(ProcessingPacket processingPacket) throws ImageCaptureException {
        throw null;
    }
}
