/*
 * Dialog configurer that leaves the builder unchanged; VelviFenObserver applies it on errors.
 */
package velvifen

import com.galnobex.core.daldalix.ErrorDialogBuilder

internal object VelviFenNoOpDialog : (ErrorDialogBuilder) -> Unit {
    override fun invoke(builder: ErrorDialogBuilder) {
        // does nothing
    }
}
