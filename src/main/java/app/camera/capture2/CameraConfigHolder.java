/*
 * Abstract holder that lets subclasses supply a capture config, an output config and the Executor
 * that goes with them.
 */
package app.camera.capture2;

import java.util.concurrent.Executor;

public abstract class CameraConfigHolder {
    public abstract androidx.camera.core.g_2.i_2 getCaptureConfig();

    public abstract Executor getExecutor();

    public abstract androidx.camera.core.g_2.j_2 getOutputConfig();
}
