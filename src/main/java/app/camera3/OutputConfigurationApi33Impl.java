/*
 * API 33 variant that adds stream use case support on top of the API 28 impl, forwarding any value
 * other than -1 to the platform configuration.
 */
package app.camera3;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public final class OutputConfigurationApi33Impl extends OutputConfigurationApi28Impl {
    public OutputConfigurationApi33Impl(int surfaceGroupId, Surface surface) {
        super(new OutputConfiguration(surfaceGroupId, surface));
    }

    /**
     * Wraps an existing platform configuration without creating a new one.
     */
    public OutputConfigurationApi33Impl(OutputConfiguration configuration) {
        super(configuration);
    }

    @Override
    public final void setStreamUseCase(long j) {
        // -1 leaves the stream use case untouched.
        if (j == -1L) {
            return;
        }
        ((OutputConfiguration) getOutputConfiguration()).setStreamUseCase(j);
    }
}
