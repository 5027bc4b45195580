/*
 * Attaches a RetryButtonListener for the presenter to the primary button of the error dialog shown
 * when cards fail to load.
 */
package app.creditcard

import com.galnobex.core.daldalix.ErrorDialogBuilder

internal class CardsLoadErrorHandler(private val screen: TopUpPresenter) : (ErrorDialogBuilder) -> Unit {
    override fun invoke(errorBuilder: ErrorDialogBuilder) {
        errorBuilder.primaryListener = RetryButtonListener(screen)
    }
}
