// Stand-in for Compose's Composer under the name the lowered Layout calls use: the real androidx.compose.runtime.Composer; beginUpdate and endUpdate are its disableReusing and enableReusing around a node's updates.
package runtime;

import androidx.compose.runtime.Composer;

public interface BindingHolder extends Composer {
    /** Composer.disableReusing: the node's properties are set from here on. */
    default void beginUpdate() {
        disableReusing();
    }

    /** Composer.enableReusing, once they are set. */
    default void endUpdate() {
        enableReusing();
    }
}
