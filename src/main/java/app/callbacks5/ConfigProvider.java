package app.callbacks5;

import androidx.camera.core.impl.MutableConfig;

/**
 * Supplies a mutable configuration. The type parameter C is not used by the method.
 */
public interface ConfigProvider<C> {
    MutableConfig getMutableConfig();
}
