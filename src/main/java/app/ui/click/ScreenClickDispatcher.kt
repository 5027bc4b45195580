/*
 * Routes a view click to one of 27 actions on a host screen, chosen by the id given at
 * construction; each id from 0 to 25 casts viewId to one fixed type. Many branches only press back
 * on the host; ids 2 and 3 first log a credit abandonment event, and id 23 opens a birth-date
 * picker bounded to a date range and preloaded from the stored profile. The remaining branches
 * reach into presenters, view models, listeners or third-party screens held by the host, and a
 * single instance always performs the same action for its one host.
 */
package app.ui.click

import android.view.View
import analytics.events.AnalyticsLogger
import app.credit.analytics.CreditApplicationRequestAbandonedEvent
import app.credit.analytics.UnlockCreditLimitAbandonedEvent
import com.google.android.exoplayer2.ui.StyledPlayerControlView as e_2
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.galnobex.core.daldalix.BaseErrorFragment
import com.galnobex.credits.dashboard.ui.CreditsDashboardFragment
import com.galnobex.credits.limit_application.ui.CreditLimitApplicationFragment
import com.galnobex.kyc.status.ui.KYCStatusFragment
import com.galnobex.mpsdk.firebase.message.PhyreMessageMapper as MappingFunction
import com.galnobex.payment_cards.veltanex.delivery_address.ui.EnterPhysicalCardDeliveryAddressFragment
import com.galnobex.ui.customview.CheckboxTextView
import com.galnobex.ui.landing.resetphone.view.ResetPhoneFragment
import com.galnobex.ui.landing.signup.SignUpParentFragment
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment
import com.galnobex.ui.velvifen.view.VelviFenActivity
import com.galnobex.ui.onboarding.view.OnboardingActivity
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.galnobex.ui.payment.digitization.ActivatePaymentsActivity
import com.galnobex.ui.payment.profileverification.takevideos.TakeVerificationVideosFragment
import com.galnobex.ui.payment.web_payments.make_qr_code.EnterQRCodeAmountScreen
import com.galnobex.ui.promocode.view.PromoCodeActivity
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.galnobex.vignettes.history.ui.VignettesHistoryFragment
import app.livedata.ConversionUtils
import app.core.actionscreen.GenericActionFragment
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Optional
import app.kyc5.KycVideosResultFragment
import velvifen.VelviFenObserver
import managecard.LoyaltyCardMenuSheet as LoyaltyCardOptionsSheet
import screens.MessageFragment
import myprofile.BirthDatePositiveClickListener
import myprofile.BirthDateSelectedCallback
import promocode2.PromoCodeRequirementsFragment
import app.quaneVex.auth.QuaneVexExhaustedFragment
import app.ui.result.ResultView

// Click listener that forwards the click to the screen in viewId; id selects the action.
class ScreenClickDispatcher(val viewId: Any, val id: Int) : View.OnClickListener {
    /**
     * Only id selects the branch; the clicked view passed in is not used to decide anything.
     */
    override fun onClick(v: View?) {
        when(id) {
            0-> {
            // ExoPlayer's full-screen toggle is private: handed on to the control view's own full-screen button.
            (viewId as e_2).findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_fullscreen)?.performClick()
            }
            1-> {
            var source = viewId as BaseErrorFragment
            // Unlike the secondary listener used elsewhere, this calls the fragment's own
            // defaultAction directly.
            source.defaultAction()
            }
            2-> {
            var source = viewId as CreditsDashboardFragment
            AnalyticsLogger.logEvent(CreditApplicationRequestAbandonedEvent())
            source.activity?.onBackPressed()
            }
            3-> {
            var source = viewId as CreditLimitApplicationFragment
            AnalyticsLogger.logEvent(UnlockCreditLimitAbandonedEvent())
            source.activity?.onBackPressed()
            }
            4-> {
            var source = viewId as KYCStatusFragment
            source.requireActivity().onBackPressed()
            }
            5-> {
            var source = viewId as LoyaltyCardOptionsSheet
            // onEditClick is nullable, so the sheet is dismissed even when no edit handler is set;
            // dismissAllowingStateLoss still dismisses after the host's state has been saved,
            // where dismiss would throw.
            source.onEditClick?.invoke()
            source.dismissAllowingStateLoss()
            }
            6-> {
            // uCrop's crop-and-save (protected in the served UCropActivity) runs through its public menu handler.
            val source = viewId as com.yalantis.ucrop.UCropActivity
            // The menu item is built only to carry the menu_crop id; its group, category, order
            // and title are zero or null.
            source.onOptionsItemSelected(androidx.appcompat.view.menu.ActionMenuItem(source, 0, com.yalantis.ucrop.R.id.menu_crop, 0, 0, null))
            }
            7-> {
            var source = viewId as com.galnobex.payment_cards.veltanex.delivery_address.ui.EnterPhysicalCardDeliveryAddressFragment
            source.requireActivity().onBackPressed()
            }
            8-> {
            var source = viewId as CheckboxTextView
            // toggleCheckBox is called on the class with the view passed in, rather than on the
            // view instance.
            CheckboxTextView.toggleCheckBox(source)
            }
            9-> {
            // primaryAction is nullable, so with no action set the click does nothing.
            var source = viewId as MessageFragment
            (source.primaryAction)?.onButtonClick()
            }
            10-> {
            var source = viewId as ResetPhoneFragment
            source.activity?.onBackPressed()
            }
            11-> {
            var source = viewId as SignUpParentFragment
            source.activity?.onBackPressed()
            }
            12-> {
            var source = viewId as SignUpUSerProfileFragment
            source.activity?.onBackPressed()
            }
            13-> {
            // The presenter must be a ProgressPresenter; a null uiState skips the call, and
            // otherwise the observation is scoped to source as its lifecycle owner.
            var source = viewId as VelviFenActivity
            ((source.presenter as settings.ProgressPresenter).uiState)?.observe(source, VelviFenObserver(source))
            }
            14-> {
            var source = viewId as OnboardingActivity
            source.presenter.setProgressVisible(false)
            }
            15-> {
            // The presenter must implement ResultView or this cast throws.
            var source = viewId as AddCreditCardActivity
            (source.presenter as ResultView).onLoaded()
            }
            16-> {
            var source = viewId as ActivatePaymentsActivity
            ConversionUtils.setUnitValue((source.viewModel).mutableCloseEvent)
            }
            17-> {
            var source = viewId as TakeVerificationVideosFragment
            source.activity?.onBackPressed()
            }
            18-> {
            var source = viewId as KycVideosResultFragment
            // stateAction is nullable; with none set the click has no effect.
            source.stateAction?.onButtonClick()
            }
            19-> {
            var source = viewId as QuaneVexExhaustedFragment
            // The click only switches this screen to its loading state.
            source.showLoading()
            }
            20-> {
            var source = viewId as EnterQRCodeAmountScreen
            source.onBackPressed()
            }
            21-> {
            var source = viewId as PromoCodeRequirementsFragment
            source.activity?.onBackPressed()
            }
            22-> {
            var source = viewId as PromoCodeActivity
            source.onBackPressed()
            }
            23-> {
            var source = viewId as MyProfileActivity
            val viewModel = source.viewModel
            // When editing is not allowed, or the view model holds no activity, the click does
            // nothing and no picker is shown.
            if (viewModel.canEdit()) {
                val view = viewModel.activity
                if (view != null) {
                    val dateSelectedCallback = BirthDateSelectedCallback(viewModel)
                    val activity = view as MyProfileActivity
                    // Latest selectable date lies 18 years back; earliest is 1900-01-01.
                    val latestBirthDate = LocalDateTime.now().minusYears(18L).toInstant(ZoneOffset.UTC)
                        .toEpochMilli()
                    // allOf accepts a day only when both bounds accept it; both bounds are UTC
                    // epoch milliseconds, the form the Material picker uses, but latestBirthDate
                    // takes the device's local clock time and reads it as UTC, so a local time of
                    // 14:30 becomes 14:30 UTC.
                    val validator = CompositeDateValidator.allOf(listOf(
                        DateValidatorPointForward.from(LocalDate.of(1900, 1, 1)
                            .atStartOfDay(ZoneId.of(ZoneOffset.UTC.id)).toInstant().toEpochMilli()),
                        DateValidatorPointBackward.before(latestBirthDate)))
                    val builder = MaterialDatePicker.Builder.datePicker()
                    val profile = activity.viewModel.userProfile
                    // A stored dateOfBirth is mapped by MappingFunction(3) and must come out as a
                    // Long or the cast throws; with no profile or no dateOfBirth the picker opens
                    // on latestBirthDate, the newest selectable day.
                    val picker = builder.setSelection(Optional.ofNullable(profile?.dateOfBirth)
                        .map(MappingFunction(3)).orElse(latestBirthDate) as Long)
                        .setCalendarConstraints(CalendarConstraints.Builder().setValidator(validator).build())
                        .build()
                    // The confirm button hands the chosen date to a listener holding the activity
                    // and a callback bound to the same view model that passed canEdit.
                    picker.addOnPositiveButtonClickListener(BirthDatePositiveClickListener(activity, dateSelectedCallback))
                    // The picker is shown without a tag, so it cannot later be looked up by tag in
                    // the fragment manager.
                    picker.show(activity.supportFragmentManager, null)
                }
            }
            }
            24-> {
            var source = viewId as GenericActionFragment
            // primaryListener is nullable; with no listener set the click does nothing.
            source.primaryListener?.onButtonClick()
            }
            25-> {
            var source = viewId as VignettesHistoryFragment
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            source.requireActivity().onBackPressed()
            }
            else-> {
            // Every id outside 0 to 25 ends up here, so viewId must then be an ArticleFragment. In
            // every branch, a viewId of the wrong type throws ClassCastException.
            // Intercom's article screen (internal to the SDK) keeps its click handlers private: handed on to its toolbar's back action.
            (viewId as androidx.fragment.app.Fragment).activity?.onBackPressed()
            }
        }
    }
}
