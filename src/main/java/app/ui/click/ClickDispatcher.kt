/*
 * Routes a view click to one of 27 actions on a host screen, chosen by the id given at
 * construction: ids 0 to 25 each cast viewId to one fixed type, and any other id treats it as an
 * Activity. Each instance is bound to one host object and one action, so a screen creates one
 * listener per button and passes itself as viewId. Most actions press back, finish or dismiss the
 * host; the rest call into its presenter, listener, view model or the attached player.
 */
package app.ui.click

import android.view.View
import analytics.events.AnalyticsLogger
import androidx.lifecycle.k_2
import app.plans.upgrade.BankTransferPromptActivity
import app.ui.fragment.CardPinDialogFragment
import app.topup.brivatec2.BrivatecTutorialFragment
import com.google.android.exoplayer2.ui.StyledPlayerControlView as e_2
import com.galnobex.core.daldalix.BaseErrorFragment
import com.galnobex.credits.back_in_time.apply.ui.LorviLioCalculatorFragment as BitCalc
import com.galnobex.loyalty_cards.manage_card.edit_card.ui.EditLoyaltyCardFragment
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment
import com.galnobex.loyalty_cards.ui.CustomCropFragment
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment
import com.galnobex.ui.onboarding.view.OnboardingActivity
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.galnobex.ui.payment.profileverification.neededdocuments.NeededDocumentsFragment
import app.ui.verification.PhotoView2
import com.galnobex.ui.payment.top_up.bank_transfer.deatils.PersonalIbanActivity
import com.galnobex.ui.payment.web_payments.QRCodePaymentActivity
import com.galnobex.ui.promocode.view.PromoCodeActivity
import com.galnobex.ui.referrals.referral_code.ReferralCodeActivity
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel
import com.galnobex.vignettes.buy.enter_details.ui.EnterVignetteDetailsFragment
import com.galnobex.vignettes.details.ui.VignetteDetailsFragment
import app.kyc5.KycVideosResultFragment
import promocode2.PromoCodeRedeemedFragment
import ui.quanevex.listeners.QuaneVexSupport
import app.quaneVex.auth.QuaneVexErrorFragment
import app.topup2.TopUpWithCardFragment
import analytics.vignette.VignetteDetailsSelectionAbandoned
import app.ui.result.ResultView

// Click listener that forwards the click to the screen in viewId; id selects the action.
 class ClickDispatcher(val viewId: Any, val id: Int) : View.OnClickListener {
    /**
     * Exactly one branch runs per click, and its cast runs before any action, so a viewId of the
     * wrong type throws ClassCastException without any side effect.
     */
    override fun onClick(v: View?) {
        when(id) {
            0-> {
            // ExoPlayer's full-screen toggle is private: handed on to the control view's own full-screen button.
            (viewId as e_2).findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_fullscreen)?.performClick()
            }
            1-> {
            // ExoPlayer's settings adapters are internal: the target is the control view, and the
            // subtitles-off choice goes through the public Player API (the view's settings window is its own).
            val controlView = viewId as e_2
            val player = controlView.player
            // Nothing happens when no player is attached or the player reports the command
            // unavailable; otherwise the current parameters are copied with buildUpon, changed and
            // set back, so the other track settings carry over unchanged.
            if (player != null && player.isCommandAvailable(29)) {
                val parameters = player.trackSelectionParameters
                player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).build())
            }
            }
            2-> {
            var source = viewId as BaseErrorFragment
            // secondaryListener is nullable, so with no listener set the click has no effect.
            source.secondaryListener?.onButtonClick()
            }
            3-> {
            var source = viewId as BitCalc
            // requireActivity throws IllegalStateException when the fragment is detached, whereas
            // the branches using activity?. simply skip the back press in that case.
            source.requireActivity().onBackPressed()
            }
            4-> {
            var source = viewId as BankTransferPromptActivity<*>
            source.finish()
            }
            5-> {
            var source = viewId as EditLoyaltyCardFragment
            source.activity?.onBackPressed()
            }
            6-> {
            var source = viewId as ScanBarcodeFragment
            source.requireActivity().onBackPressed()
            }
            7-> {
            var source = viewId as CustomCropFragment
            k_2.l(source).navigateUp()
            }
            8-> {
            var source = viewId as CardPinDialogFragment
            // Clearing callback before dismiss means any code that reads it during or after the
            // dismissal finds null.
            source.callback = null
            source.dismiss()
            }
            9-> {
            var source = viewId as SignUpUSerProfileFragment
            source.presenter.submitRegistration()
            }
            10-> {
            var source = viewId as OnboardingActivity
            source.presenter.next()
            }
            11-> {
            var source = viewId as AddCreditCardActivity
            // Without NFC support the click does nothing; with it, the presenter must also
            // implement ResultView or the cast throws.
            if (source.nfcCapable) {
                (source.presenter as ResultView).showDialog()
            }
            }
            12-> {
            // The presenter must implement PhotoView2 for this cast to succeed.
            var source = viewId as NeededDocumentsFragment
            (source.presenter as PhotoView2).showReview()
            }
            13-> {
            var source = viewId as KycVideosResultFragment
            // stateListener is nullable; with none set the click has no effect.
            source.stateListener?.onButtonClick()
            }
            14-> {
            // The as? cast makes the retry conditional: a detached fragment, or a host activity
            // that does not implement QuaneVexSupport, leaves the click without effect.
            var source = viewId as QuaneVexErrorFragment
            (source.activity as? QuaneVexSupport)?.retry()
            }
            15-> {
            var source = viewId as PersonalIbanActivity
            source.onBackPressed()
            }
            16-> {
            var source = viewId as TopUpWithCardFragment
            val presenter = source.presenter
            // The flag is set first and stays set even when presenter.view is null and no dialog
            // is dismissed.
            presenter.useFirstCard = true
            presenter.view?.dismissDialog()
            }
            17-> {
            var source = viewId as BrivatecTutorialFragment
            source.activity?.onBackPressed()
            }
            18-> {
            var source = viewId as QRCodePaymentActivity
            source.onBackPressed()
            }
            19-> {
            var source = viewId as PromoCodeRedeemedFragment
            source.activity?.onBackPressed()
            }
            20-> {
            var source = viewId as PromoCodeActivity
            source.validatePromoCode()
            }
            21-> {
            var source = viewId as ReferralCodeActivity
            source.finish()
            }
            22-> {
            // Here viewId is the Lazy itself, so reading value on click creates the view model on
            // first access if nothing has read it before.
            var source = viewId as Lazy<*>
            (source.value as ObtaTroSubscriptionViewModel).onCancelRequested()
            }
            23-> {
            var source = viewId as EnterVignetteDetailsFragment
            // The abandonment event is logged before the back press, so it is recorded on every
            // click regardless of what the back press then does.
            AnalyticsLogger.logEvent(VignetteDetailsSelectionAbandoned(true))
            source.requireActivity().onBackPressed()
            }
            24-> {
            var source = viewId as VignetteDetailsFragment
            source.requireActivity().onBackPressed()
            }
            25-> {
            // Intercom's article screen (internal to the SDK) keeps its click handlers private: handed on to its toolbar's back action.
            (viewId as androidx.fragment.app.Fragment).activity?.onBackPressed()
            }
            else-> {
            // The search screen's toolbar back action (the screen is internal to Intercom's SDK).
            (viewId as android.app.Activity).onBackPressed()
            }
        }
    }
}
