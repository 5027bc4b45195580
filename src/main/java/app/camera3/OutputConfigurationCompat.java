/*
 * Holds one OutputConfigurationImplInterface chosen at construction and compares and hashes by
 * that impl. The two-argument constructor builds the impl for the running platform, and each impl
 * creates its own platform OutputConfiguration from the surface group id and surface. The other
 * constructor adopts an existing impl.
 */
package app.camera3;

import android.os.Build;
import android.view.Surface;

public final class OutputConfigurationCompat {

    public final OutputConfigurationImplInterface impl;

    public interface OutputConfigurationImplInterface {
        void addSurface(Surface surface);

        void enableSurfaceSharing();

        Object getOutputConfiguration();

        String getPhysicalCameraId();

        Surface getSurface();

        void setPhysicalCameraId(String str);

        void setStreamUseCase(long j);
    }

    // Picks the implementation that matches the running API level.
    public OutputConfigurationCompat(int surfaceGroupId, Surface surface) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run from the highest level down so the most specific subclass wins; for example,
        // API 30 fails the 33 check and gets the API 28 impl.
        if (sdkInt >= 33) {
            this.impl = new OutputConfigurationApi33Impl(surfaceGroupId, surface);
        } else if (sdkInt >= 28) {
            this.impl = new OutputConfigurationApi28Impl(surfaceGroupId, surface);
        } else if (sdkInt >= 26) {
            this.impl = new OutputConfigurationApi26Impl(surfaceGroupId, surface);
        } else {
            this.impl = new OutputConfigurationBaseImpl(surfaceGroupId, surface);
        }
    }

    public OutputConfigurationCompat(OutputConfigurationBaseImpl outputConfigurationImpl) {
        this.impl = outputConfigurationImpl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof OutputConfigurationCompat)) {
            return false;
        }
        // Equality depends entirely on the impl's equals.
        return this.impl.equals(((OutputConfigurationCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }
}
