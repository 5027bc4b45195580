/*
 * Declares the single method by which implementers hand out a mutable configuration.
 */
package app.callbacks5;

import androidx.camera.core.impl.MutableConfig;

public interface ConfigProvider<C> {
    MutableConfig getMutableConfig();
}
