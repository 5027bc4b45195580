package app.callbacks5;

import androidx.camera.core.i_2;
import androidx.camera.core.impl.u0_2;

import java.util.concurrent.RejectedExecutionException;

import app.callbacks4.DispatchTask2;

public final class CaptureProcessorListener implements u0_2.a_2 {
    public final CaptureProcessorPipeline pipeline;

    public CaptureProcessorListener(final CaptureProcessorPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public final void a(final u0_2 reader) {
        CaptureProcessorPipeline pipeline = this.pipeline;
        final i_2 imageProxy = reader.g();
        try {
            // The image is handed to the pipeline's executor rather than processed on the reader
            // callback thread.
            pipeline.executor.execute(new DispatchTask2(pipeline, imageProxy, 4));
        }
        catch (final RejectedExecutionException ex) {
            TagLogger.log("CaptureProcessorPipeline");
            imageProxy.close();
        }
    }
}
