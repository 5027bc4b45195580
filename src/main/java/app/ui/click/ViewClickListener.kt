package app.ui.click

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.livedata.LiveEvents
import app.profile.bind.CancelHandler
import app.profile.bind.ConfirmHandler
import com.galnobex.bank_transfer.source_of_funds.info.ui.BankTransferSelectSourceOfFundsInfoFragment
import com.galnobex.credits.apply.calculator.ui.CreditCalculatorFragment
import com.galnobex.credits.limit_application.ui.ExpiredIdCardFragment
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.loyalty_cards.manage_card.preview.PreviewLoyaltyCardFragment
import com.galnobex.phyre_design.view.money.MoneyView
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.ui.customview.TermsAndConditionsTextView
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import com.galnobex.ui.landing.signin.view.SignInFragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.galnobex.ui.payment.bank_transfer.EnterRecipientDetailsFragment
import com.galnobex.ui.payment.custom_view.pin.PinView
import com.galnobex.ui.payment.profileverification.neededdocuments.NeededDocumentsFragment
import com.galnobex.ui.payment.profileverification.takevideos.TakeVerificationVideosFragment
import com.galnobex.ui.promocode.view.PromoCodeActivity
import com.galnobex.ui.save.rewards.details.RewardDetailsActivity
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionFragment
import app.ui.injection.LoyaltyCardTemplateOptionsBottomSheet
import fragmentutils.FragmentHelper
import app.priderel.list.CardItemViewHolder
import credit.state.DialogSpecBuilder
import pin.PinDotView
import androidx.core.widget.ImageViewCompat
import presenter.CoroutineJob
import addcard.viewmodel.LoyaltyCardScanViewModel
import app.topup2.TopUpWithCardFragment
import app.ui.result.ResultView
import app.settings2.EventTracker as AnalyticsTracker

// Shared click listener; action selects which screen's handling runs on target.
class ViewClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // ExoPlayer's settings adapters are internal: the target is the control view, and the
                // audio choice goes through the public Player API (the view's settings window is its own).
                val controlView = target as com.google.android.exoplayer2.ui.StyledPlayerControlView
                val player = controlView.player
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = player.trackSelectionParameters
                    player.setTrackSelectionParameters(
                        parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build()
                    )
                }
            }

            1 -> (target as BankTransferSelectSourceOfFundsInfoFragment).requireActivity().onBackPressed()

            2 -> (target as CreditCalculatorFragment).activity?.onBackPressed()

            3 -> (target as ExpiredIdCardFragment).activity?.onBackPressed()

            4 -> {
                val viewModel = (target as Lazy<*>).value as LoyaltyCardScanViewModel
                viewModel.cardNumber = null
                viewModel.cardFormat = null
                viewModel.cardPreview.m(null)
                LiveEvents.trigger(viewModel.closeEvent)
            }

            5 -> (target as PreviewLoyaltyCardFragment).requireActivity().onBackPressed()

            6 -> {
                val bottomSheet = target as LoyaltyCardTemplateOptionsBottomSheet
                bottomSheet.onDeleteClicked.invoke()
                bottomSheet.dismiss()
            }

            7 -> {
                val holder = target as CardItemViewHolder
                val item = holder.boundItem
                if (item != null) {
                    holder.onItemClick.invoke(item)
                }
            }

            8 -> {
                val moneyView = target as MoneyView
                moneyView.hidden = !moneyView.hidden
                moneyView.onAmountVisibilityChange?.invoke(!moneyView.hidden)
            }

            9 -> (target as TransactionDetailsActivity).onBackPressed()

            10 -> {
                val textView = target as TermsAndConditionsTextView
                // A click on a link inside the text is not a click on the whole text.
                if (!textView.linkClicked) {
                    textView.linkClickListener?.toggleCheckbox()
                }
                textView.linkClicked = false
            }

            11 -> (target as EnterPhoneFragment).submitPhoneNumber()

            12 -> ((target as SignInFragment).getFragmentPresenter() as CoroutineJob).cancel()

            13 -> (target as EnterActivationCodeFragment).activity?.onBackPressed()

            14 -> ((target as AddCreditCardActivity).presenter as ResultView).finish()

            15 -> (target as EnterRecipientDetailsFragment).requireActivity().onBackPressedDispatcher.onBackPressed()

            16 -> {
                val pinView = target as PinView
                when (pinView.rightActionMode) {
                    PinView.RightActionMode.FINGERPRINT -> pinView.pinListener?.onFingerprintClicked()

                    PinView.RightActionMode.DEL -> {
                        val binding = pinView.views
                        if (binding != null) {
                            val index = pinView.enteredCount - 1
                            pinView.enteredCount = index
                            if (index >= 0) {
                                val dotView: AppCompatImageView? =
                                    binding.pinDots.getChildAt(index) as? PinDotView
                                if (dotView != null) {
                                    dotView.setImageResource(com.galnobex.R.drawable.pin_dot_unfilled)
                                    ImageViewCompat.setImageTintList(dotView, null)
                                }
                                val position = pinView.enteredCount
                                pinView.pinDigits[position] = null
                                if (position == 0) {
                                    pinView.pinListener?.onPinCleared()
                                }
                            }
                            if (pinView.enteredCount < 0) {
                                pinView.enteredCount = 0
                            }
                        }
                    }

                    else -> Unit
                }
            }

            17 -> (target as NeededDocumentsFragment).activity?.onBackPressed()

            18 -> (target as TakeVerificationVideosFragment).activity?.onBackPressed()

            19 -> {
                val fragment = target as TopUpWithCardFragment
                AnalyticsTracker.logEvent("top_up_tap_verify")
                val intent = Intent(fragment.context, KYCActivity::class.java)
                intent.putExtra("key-kyc-started-from", "Top Up")
                fragment.startActivity(intent)
            }

            20 -> (target as PromoCodeActivity).onBackPressed()

            21 -> (target as RewardDetailsActivity).onBackPressed()

            22 -> {
                val viewModel = (target as MyProfileActivity).viewModel
                val needsConfirmation = viewModel.requiresConfirmation
                viewModel.proceedEvent.m(!needsConfirmation)
                if (needsConfirmation) {
                    val builder = DialogSpecBuilder()
                    builder.onConfirm(ConfirmHandler(viewModel))
                    builder.onCancel(CancelHandler(viewModel))
                    val dialogSpec = builder.build()
                    viewModel.confirmationDialogEvent.m(dialogSpec)
                }
            }

            24 -> {
                val fragment = target as AddVelreNixSubscriptionFragment
                FragmentHelper.hideKeyboard(fragment)
                fragment.activity?.onBackPressed()
            }

            // Intercom's conversation scroll-to-top handler is private: handed on to the target view's own click listener.
            25 -> (target as? View)?.takeIf { it !== view }?.performClick()

            // Intercom's article screen (internal to the SDK) keeps its click handlers private: handed on to its toolbar's back action.
            else -> (target as androidx.fragment.app.Fragment).activity?.onBackPressed()
        }
    }
}
