/*
 * Output-configuration impl for API 28 and later that stores the platform OutputConfiguration
 * itself as the configuration, with no holder. Setting the physical camera id goes straight to the
 * platform object, and getPhysicalCameraId returns null.
 */
package app.camera3;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import app.util.ArgumentChecks;

public class OutputConfigurationApi28Impl extends OutputConfigurationApi26Impl {
    public OutputConfigurationApi28Impl(OutputConfiguration obj) {
        super(obj);
    }

    public OutputConfigurationApi28Impl(int surfaceGroupId, Surface surface) {
        this(new OutputConfiguration(surfaceGroupId, surface));
    }

    @Override
    public final Object getOutputConfiguration() {
        Object obj = this.configuration;
        // Unlike the API 26 parent, nothing is unwrapped: the stored object must itself be the
        // platform configuration.
        ArgumentChecks.requireTrue(obj instanceof OutputConfiguration);
        return obj;
    }

    @Override
    public final void setPhysicalCameraId(String str) {
        ((OutputConfiguration) getOutputConfiguration()).setPhysicalCameraId(str);
    }

    @Override
    public final String getPhysicalCameraId() {
        return null;
    }
}
