/*
 * Sets the message of the success state shown after a card removal resync.
 */
package app.creditcard

import com.galnobex.R
import com.galnobex.core.daldalix.SuccessStateBuilder

internal val RemoveCardSuccessHandler: SuccessStateBuilder.() -> Unit = {
    setPrimaryMessageRes(R.string.msg_credit_card_removed_success)
}
