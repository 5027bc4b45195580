/*
 * Fallback output-configuration impl, chosen below API 26, that keeps the platform
 * OutputConfiguration in an OutputConfigurationData holder along with a physical camera id and a
 * surface-sharing flag. The camera id and the sharing flag are tracked only in the holder, while
 * getSurface reads from the platform object unwrapped by getOutputConfiguration. Subclasses pass
 * their own stored object through the Object constructor and override the accessors that read it.
 */
package app.camera3;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import app.util.ArgumentChecks;

import java.util.Objects;

public class OutputConfigurationBaseImpl extends ContactlessProfileFactory {

    public OutputConfigurationBaseImpl(int surfaceGroupId, Surface surface) {
        super(new OutputConfigurationData(new OutputConfiguration(surfaceGroupId, surface)));
    }

    public OutputConfigurationBaseImpl(Object configuration) {
        super(configuration);
    }

    /**
     * Value holder whose equality compares configuration, sharing flag and camera id, so turning
     * on sharing changes both equality and hash.
     */
    public static final class OutputConfigurationData {
        public final OutputConfiguration outputConfiguration;
        public String physicalCameraId;
        public boolean surfaceSharingEnabled;

        public OutputConfigurationData(OutputConfiguration outputConfiguration) {
            this.outputConfiguration = outputConfiguration;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof OutputConfigurationData)) {
                return false;
            }
            OutputConfigurationData outputConfigurationData = (OutputConfigurationData) o;
            return Objects.equals(this.outputConfiguration, outputConfigurationData.outputConfiguration)
                    && this.surfaceSharingEnabled == outputConfigurationData.surfaceSharingEnabled
                    && Objects.equals(this.physicalCameraId, outputConfigurationData.physicalCameraId);
        }

        @Override
        public final int hashCode() {
            // Hash is ((((configHash ^ 31) * 31) ^ flag) * 31) ^ idHash, with flag 1 when sharing
            // is on. For configHash 0, sharing on and no id: 31 * 31 = 961, 961 ^ 1 = 960, 960 *
            // 31 = 29760, result 29760.
            int hashCode = this.outputConfiguration.hashCode() ^ 31;
            int i = (hashCode << 5) - hashCode;
            int i2 = (!this.surfaceSharingEnabled ? 0 : 1) ^ i;
            int i3 = (i2 << 5) - i2;
            String str = this.physicalCameraId;
            int hashCode2 = str == null ? 0 : str.hashCode();
            return hashCode2 ^ i3;
        }
    }

    @Override
    public void setPhysicalCameraId(String str) {
        ((OutputConfigurationData) this.configuration).physicalCameraId = str;
    }

    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigurationData) this.configuration).physicalCameraId;
    }

    /**
     * One-way: the holder offers no method that clears the flag once it is set.
     */
    @Override
    public void enableSurfaceSharing() {
        ((OutputConfigurationData) this.configuration).surfaceSharingEnabled = true;
    }

    @Override
    public Object getOutputConfiguration() {
        Object obj = this.configuration;
        ArgumentChecks.requireTrue(obj instanceof OutputConfigurationData);
        return ((OutputConfigurationData) obj).outputConfiguration;
    }

    @Override
    public boolean isSurfaceSharingEnabled() {
        return ((OutputConfigurationData) this.configuration).surfaceSharingEnabled;
    }

    @Override
    public final Surface getSurface() {
        return ((OutputConfiguration) getOutputConfiguration()).getSurface();
    }
}
