// Stand-in for androidx.camera.camera2's OutputConfigurationCompat base impl (package-private there) under another name: holds the tier's configuration; below API 26 no second surface and no stream use case.
package app.camera3;

import android.view.Surface;

public abstract class ContactlessProfileFactory implements OutputConfigurationCompat.OutputConfigurationImplInterface {
    public final Object configuration;

    public ContactlessProfileFactory(Object configuration) {
        this.configuration = configuration;
    }

    public abstract boolean isSurfaceSharingEnabled();

    @Override
    public void addSurface(Surface surface) {
        throw new IllegalStateException("Cannot add a surface below API 26");
    }

    @Override
    public void setStreamUseCase(long j) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContactlessProfileFactory && this.configuration.equals(((ContactlessProfileFactory) o).configuration);
    }

    @Override
    public int hashCode() {
        return this.configuration.hashCode();
    }
}
