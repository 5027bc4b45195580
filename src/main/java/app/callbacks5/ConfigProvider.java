package app.callbacks5;

import androidx.camera.core.impl.a1_2;

/**
 * Supplies an a1_2 configuration. The type parameter C is not used by the method.
 */
public interface ConfigProvider<C> {
    a1_2 getConfig();
}
