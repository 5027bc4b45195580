/*
 * Works as a second index-keyed click dispatcher beside IndexedClickListener, with its own
 * numbering, so the same index means a different screen here. onClick casts the stored target to
 * the type each branch expects and calls it; hard casts throw on a mismatched or null target,
 * while branch 0 and the fallback use a safe cast and do nothing. Branches close screens, pass
 * results through b3.a_2.K0, or forward the click to presenters and listeners.
 */
package app.ui.click

import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.events.AnalyticsLogger
import androidx.core.content.ContextCompat
import ui.contracts.ViewCallbacks
import com.galnobex.bank_transfer.source_of_funds.info.ui.BankTransferSelectSourceOfFundsInfoFragment
import com.galnobex.freemium.plans.ui.PlansActivity
import com.galnobex.kyc.pep.ui.PEPActivity
import com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesFragment
import com.galnobex.occupation.update.ui.KYCOccupationFragment
import com.galnobex.payment_cards.veltanex.finished.ui.OrderPhysicalCardFinishedFragment
import com.galnobex.transactions.history.ui.TransactionHistoryActivity
import com.galnobex.ui.landing.resetpin.view.ResetPinFragment
import com.galnobex.ui.landing.signup.selectcurrency.SelectCurrencyFragment
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.galnobex.ui.payment.blocked.view.BlockedActivity
import com.galnobex.ui.payment.custom_view.pin.PinView
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendToRecipientFragment
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.galnobex.vignettes.buy.confirm_order.ui.VignetteOrderConfirmationFragment
import app.occupation.selection.MarketingConsentsBaseFragment
import app.core.actionscreen.UserInfoFragment
import oo.SourceOfFundsInfoEvent
import selectcurrencycontract.CurrencyPresenter as SelectCurrencyPresenter
import app.ui.result.ResultView
import app.settings2.ActivityUtils

// Shared click listener; the index selects which screen's handler runs for the target.
class IndexedClickListenerAlt(target: Any?, index: Int) : View.OnClickListener {

    /**
     * The fallback and branch 0 accept a null or non-View target and then do nothing.
     */
    val target: Any? = target
    /**
     * Any value below 0 or above 16 reaches the fallback, which acts only when the target is a
     * View.
     */
    val index: Int = index

    override fun onClick(v: View?) {
        when (index) {
            // ExoPlayer's overflow show/hide handler is private to its package-private layout
            // manager: handed on to the target view's own click listener, never to the tapped
            // button's, which is this one.
            0 -> (target as? View)?.takeIf { it !== v }?.performClick()
            1 -> {
                val fragment = target as BankTransferSelectSourceOfFundsInfoFragment
                // The event is logged before the call below, so it is recorded even if that call
                // throws.
                AnalyticsLogger.logEvent(SourceOfFundsInfoEvent())
                // An empty Bundle, the fragment and this key go to b3.a_2.K0; branch 6 makes the
                // same call with a different key.
                b3.a_2.K0(Bundle(), fragment, "bank-transfer-select-source-of-funds-info")
            }
            // finish closes PlansActivity directly rather than going through onBackPressed.
            2 -> (target as PlansActivity).finish()
            3 -> {
                val fragment = target as PrideRelTemplatesFragment
                fragment.activity?.onBackPressed()
            }
            4 -> {
                val fragment = target as MarketingConsentsBaseFragment
                fragment.activity?.onBackPressed()
            }
            5 -> {
                val fragment = target as KYCOccupationFragment
                fragment.activity?.onBackPressed()
            }
            6 -> {
                val fragment = target as OrderPhysicalCardFinishedFragment
                b3.a_2.K0(Bundle(), fragment, "result-key-order-finished")
            }
            7 -> (target as TransactionHistoryActivity).onBackPressed()
            8 -> {
                val fragment = target as ResetPinFragment
                fragment.activity?.onBackPressed()
            }
            9 -> {
                val fragment = target as SelectCurrencyFragment
                (fragment.presenter as SelectCurrencyPresenter).onContinueClicked()
            }
            10 -> {
                val activity = target as AddCreditCardActivity
                // Same camera check as IndexedClickListener index 7, with request code 11.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf("android.permission.CAMERA"), 11)
                } else {
                    (activity.presenter as ResultView).openSettings()
                }
            }
            11 -> {
                // The presenter's onStart is called here, where IndexedClickListener index 8 calls
                // onStop.
                val activity = target as BlockedActivity
                (activity.presenter as ViewCallbacks).onStart()
            }
            12 -> {
                val pinView = target as PinView
                // Reports a failure to the PIN listener without touching enteredCount or the dots;
                // with no listener set nothing happens.
                pinView.pinListener?.onPinFailed()
            }
            13 -> {
                val fragment = target as SendToRecipientFragment
                // The activity may be null here and is passed on as it is.
                ActivityUtils.onNavigationClick(fragment.activity)
            }
            14 -> {
                val activity = target as MyProfileActivity
                // Request code 3 routes the outcome back to MyProfileActivity's onActivityResult.
                activity.startActivityForResult(Intent(activity, PEPActivity::class.java), 3)
            }
            15 -> {
                val fragment = target as UserInfoFragment
                // With no primaryListener set the click does nothing.
                fragment.primaryListener?.onButtonClick()
            }
            16 -> {
                val fragment = target as VignetteOrderConfirmationFragment
                // requireActivity throws if the fragment is detached.
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                // Intercom's carousel retry handler is private (its presenter package-private):
                // handed on to the target view's own click listener, never to the tapped button's,
                // which is this one.
                (target as? View)?.takeIf { it !== v }?.performClick()
            }
        }
    }
}
