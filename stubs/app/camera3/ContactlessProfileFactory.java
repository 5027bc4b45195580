// Stand-in for androidx.camera.camera2's OutputConfigurationCompat base impl (package-private there) under another name: holds the tier's configuration; as the library's base, no second surface (its checks and texts) and no stream use case.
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
        if (surface == null) throw new NullPointerException("Surface must not be null");
        if (getSurface() == surface) throw new IllegalStateException("Surface is already added!");
        if (!isSurfaceSharingEnabled()) throw new IllegalStateException("Cannot have 2 surfaces for a non-sharing configuration");
        throw new IllegalArgumentException("Exceeds maximum number of surfaces");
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
