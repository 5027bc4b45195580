package app.camera.capture2;

import java.util.concurrent.Executor;

/**
 * Subclasses supply the capture config, the output config and an Executor.
 */
public abstract class CameraConfigHolder {
    public abstract androidx.camera.core.ImageCapture.OnImageCapturedCallback getCaptureConfig();

    public abstract Executor getExecutor();

    public abstract androidx.camera.core.ImageCapture.OnImageSavedCallback getOutputConfig();
}
