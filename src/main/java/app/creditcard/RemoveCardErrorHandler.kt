/*
 * Configures the error dialog for a failed card removal with its message.
 */
package app.creditcard

import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder

internal val RemoveCardErrorHandler: ErrorDialogBuilder.() -> Unit = {
    setPrimaryMessageRes(R.string.remove_credit_card_error_message)
}
