/*
 * Read-only wrapper around a camera Config. Its Builder gathers options from a source config into
 * a mutable bundle and turns them into a new wrapper on build.
 */
package app.core.dispatch;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import app.callbacks5.ConfigProvider;

public class CameraConfigWrapper implements ReadableConfig {
    public final Config config;

    public static final class Builder implements ConfigProvider<CameraConfigWrapper> {
        public final MutableOptionsBundle builderConfig = MutableOptionsBundle.create();

        public static Builder fromConfig(Config config) {
            Builder builder = new Builder();
            // findOptions visits only the options whose id starts with this prefix. It hands each
            // one to a dispatcher that holds the new builder and the source config.
            config.findOptions("camera2.captureRequest.option.", new ActionDispatcher(builder, config, 0));
            return builder;
        }

        public final CameraConfigWrapper build() {
            return new CameraConfigWrapper(OptionsBundle.from(this.builderConfig));
        }

        @Override // app.callbacks5.ConfigProvider
        public final MutableConfig getMutableConfig() {
            throw null;
        }
    }

    public CameraConfigWrapper(Config config) {
        this.config = config;
    }

    @Override // androidx.camera.core.impl.ReadableConfig
    public final Config getConfig() {
        return this.config;
    }
}
