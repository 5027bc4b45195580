/*
 * Hands each image that becomes available on a reader to the owning pipeline's executor, wrapped
 * in a task, so processing runs off the reader's callback thread.
 */
package app.callbacks5;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;

import java.util.concurrent.RejectedExecutionException;

import app.callbacks4.DispatchTask2;

public final class CaptureProcessorListener implements ImageReaderProxy.OnImageAvailableListener {
    public final CaptureProcessorPipeline pipeline;

    public CaptureProcessorListener(final CaptureProcessorPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public final void onImageAvailable(final ImageReaderProxy reader) {
        CaptureProcessorPipeline pipeline = this.pipeline;
        final ImageProxy imageProxy = reader.acquireNextImage();
        try {
            pipeline.executor.execute(new DispatchTask2(pipeline, imageProxy, 4));
        }
        catch (final RejectedExecutionException ex) {
            TagLogger.log("CaptureProcessorPipeline");
            // A refused task will never close the image, so it is closed here; otherwise it would
            // keep holding one of the reader's limited image slots.
            imageProxy.close();
        }
    }
}
