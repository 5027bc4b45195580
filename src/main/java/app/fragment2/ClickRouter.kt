/*
 * Routes clicks for many unrelated screens through one listener class. Each instance pairs a
 * target object with an integer kind, and onClick casts the target to the type that kind expects
 * before calling its handler. Kinds 0 to 13 each have their own branch. Any other value, negatives
 * included, falls to the last branch, which clears the search bar text. A kind paired with the
 * wrong target type throws ClassCastException only when the view is clicked.
 */
package app.fragment2

import app.core.actionscreen.GenericActionFragment
import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeOccupationTappedEvent
import analytics.events.LastTimeOccupationTappedEvent
import analytics.OccupationTappedEvent
import android.view.View
import androidx.lifecycle.k_2
import app.priderel.list.EmptyStateViewHolder
import managecard.LoyaltyCardMenuSheet as LoyaltyCardOptionsSheet
import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment
import com.galnobex.ui.customview.TermsAndConditionsTextView
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.galnobex.ui.settings.profile.occupation.UserOccupationActivity
import com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityBillProviderFragment
import fragmentutils.FragmentHelper
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import app.kyc4.KycVerificationFragment
import app.livedata2.SingleEventMutableLiveData
import screens.MessageFragment
import app.ui.injection.LoyaltyCardTemplateOptionsBottomSheet
import app.topup2.CreditCardAdapter

// Shared click listener; kind selects which target's handler runs.
class ClickRouter(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as CaptureLoyaltyCardFragment
                // Calls navigateUp on the object that k_2.l returns for the capture fragment.
                k_2.l(fragment).navigateUp()
            }
            1 -> {
                val sheet = target as LoyaltyCardOptionsSheet
                // The delete callback may be null. The sheet is dismissed either way, and allowing
                // state loss keeps the dismiss from throwing after state has been saved.
                sheet.onDeleteClick?.invoke()
                sheet.dismissAllowingStateLoss()
            }
            2 -> {
                val sheet = target as LoyaltyCardTemplateOptionsBottomSheet
                // Unlike kind 1, the edit callback here is non-null and the sheet uses the plain
                // dismiss.
                sheet.onEditClick.invoke()
                sheet.dismiss()
            }
            3 -> {
                val holder = target as EmptyStateViewHolder
                val item = holder.boundItem
                // A click that arrives before any item is bound does nothing.
                if (item != null) {
                    holder.onItemClick.invoke(item)
                }
            }
            4 -> {
                val textView = target as TermsAndConditionsTextView
                // While linkClicked is set, this click skips the checkbox toggle. Resetting the
                // flag afterwards means only that one click is skipped.
                if (!textView.linkClicked) {
                    textView.linkClickListener?.toggleCheckbox()
                }
                textView.linkClicked = false
            }
            // When the secondary action or listener is null, kinds 5, 6, 8 and 11 do nothing.
            5 -> (target as MessageFragment).secondaryAction?.onButtonClick()
            6 -> (target as KycVerificationFragment).navigationClickListener?.onClick(view)
            7 -> (target as ChooseTopUpMethodActivity).onBackPressed()
            8 -> (target as CreditCardAdapter).listener?.onItemsCleared()
            9 -> {
                val viewModel = (target as MyProfileActivity).viewModel
                // Logs a count, two properties and an event before sending the current occupation
                // input as a one-shot event through occupationState.
                AnalyticsLogger.logValue("Occupation Tapped Count", 1.0)
                AnalyticsLogger.logProperty(FirstTimeOccupationTappedEvent(), true)
                AnalyticsLogger.logProperty(LastTimeOccupationTappedEvent(), false)
                AnalyticsLogger.logEvent(OccupationTappedEvent())
                val occupation = viewModel.occupationInput.value
                (viewModel.occupationState as SingleEventMutableLiveData<Any?>).sendEvent(occupation)
            }
            10 -> (target as UserOccupationActivity).onBackPressed()
            11 -> (target as GenericActionFragment).secondaryListener?.onButtonClick()
            12 -> {
                val fragment = target as ChooseUtilityBillProviderFragment
                // prepareForBack runs before the back press. If the fragment has no activity, only
                // the back press is skipped.
                FragmentHelper.prepareForBack(fragment)
                fragment.activity?.onBackPressed()
            }
            // Intercom's article screen (internal to the SDK) keeps its click handlers private: handed on to its toolbar's back action.
            13 -> (target as androidx.fragment.app.Fragment).activity?.onBackPressed()
            else -> (target as IntercomActivityArticleSearchBinding).searchBar.text.clear()
        }
    }
}
