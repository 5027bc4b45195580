/*
 * Output-configuration impl for API 26 and later. It keeps the platform OutputConfiguration inside
 * an OutputConfigurationApi26Data holder together with a physical camera id, and passes that
 * holder to the base class as the stored configuration. Adding surfaces and enabling surface
 * sharing are forwarded to the platform object that getOutputConfiguration unwraps, while the
 * camera id lives only in the holder.
 */
package app.camera3;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import app.util.ArgumentChecks;

import java.util.Objects;

public class OutputConfigurationApi26Impl extends OutputConfigurationBaseImpl {

    /**
     * Value holder whose equality covers both the platform configuration and the camera id, so two
     * holders with the same configuration but different ids differ.
     */
    public static final class OutputConfigurationApi26Data {
        public final OutputConfiguration outputConfiguration;
        public String physicalCameraId;

        public OutputConfigurationApi26Data(OutputConfiguration outputConfiguration) {
            this.outputConfiguration = outputConfiguration;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof OutputConfigurationApi26Data)) {
                return false;
            }
            OutputConfigurationApi26Data obj2 = (OutputConfigurationApi26Data) o;
            return Objects.equals(this.outputConfiguration, obj2.outputConfiguration)
                    && Objects.equals(this.physicalCameraId, obj2.physicalCameraId);
        }

        @Override
        public final int hashCode() {
            // Computes (configHash ^ 31) * 31 ^ idHash, where shift-and-subtract is multiplication
            // by 31 and a null id contributes 0. With configHash 0 and no id the result is 31 * 31
            // = 961.
            int hashCode = this.outputConfiguration.hashCode() ^ 31;
            String str = this.physicalCameraId;
            return (hashCode << 5) - hashCode ^ (str == null ? 0 : str.hashCode());
        }
    }

    public OutputConfigurationApi26Impl(int surfaceGroupId, Surface surface) {
        super(new OutputConfigurationApi26Data(new OutputConfiguration(surfaceGroupId, surface)));
    }

    /**
     * Lets subclasses store a platform OutputConfiguration directly instead of a holder.
     */
    public OutputConfigurationApi26Impl(Object configuration) {
        super(configuration);
    }

    @Override
    public final void addSurface(Surface surface) {
        ((OutputConfiguration) getOutputConfiguration()).addSurface(surface);
    }

    @Override
    public void setPhysicalCameraId(String str) {
        ((OutputConfigurationApi26Data) this.configuration).physicalCameraId = str;
    }

    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigurationApi26Data) this.configuration).physicalCameraId;
    }

    @Override
    public final void enableSurfaceSharing() {
        ((OutputConfiguration) getOutputConfiguration()).enableSurfaceSharing();
    }

    @Override
    public Object getOutputConfiguration() {
        Object obj = this.configuration;
        // Fails when configuration is not a holder, which is the case for subclasses that store
        // the platform object directly and so override this method.
        ArgumentChecks.requireTrue(obj instanceof OutputConfigurationApi26Data);
        return ((OutputConfigurationApi26Data) obj).outputConfiguration;
    }

    @Override
    public final boolean isSurfaceSharingEnabled() {
        // On this path surface sharing is applied to the platform object and no flag is kept in
        // the holder, so there is nothing local to report.
        throw new AssertionError("isSurfaceSharingEnabled() should not be called on API >= 26");
    }
}
