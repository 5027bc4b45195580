/*
 * Calls action with each value. Kind 10 passes both to SessionManager.forwardCleanUpStep7 instead,
 * and kinds 7 and 15 first read a static field.
 */
package app.di2

import app.functional2.ThrowingConsumer
import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import com.galnobex.network.SessionManager
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment

class TmpConsumer(val action: Function1<Any?, Unit>, val kind: Int) :
    ThrowingConsumer<Any?> {

    override fun accept(e: Any?) {
        when (kind) {
            7 -> {
                // The field's value is read and discarded before action runs, and kind 15 does the
                // same with EnterPhoneFragment.defaultCode.
                LoyaltyCardIssueViewModel.whitespaceRegex
                action.invoke(e)
            }
            10 -> SessionManager.forwardCleanUpStep7(action, e)
            15 -> {
                EnterPhoneFragment.defaultCode
                action.invoke(e)
            }
            else -> action.invoke(e)
        }
    }
}
