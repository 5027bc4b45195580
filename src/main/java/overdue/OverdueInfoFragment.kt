/*
 * Shows a full-screen notice for an overdue installment, built from the template fragment's top,
 * middle and bottom configs. The repayment info and the due date come from fragment arguments. The
 * top view shows the formatted due date and a message with the consultant's phone number. The
 * primary button opens a confirmation dialog whose positive action dismisses this fragment and
 * starts BankTransferActivity with that info's account details. Analytics events are logged when
 * the top view is created and when payment starts.
 */
package overdue

import android.content.Intent
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import analytics.events.AnalyticsLogger
import app.credit.analytics.OverdueInstallmentCheckedEvent
import app.credit.analytics.OverdueInstallmentStartedPaymentEvent
import utils.formatLocalDate
import app.text.spans.enableLinkMovement
import androidx.core.content.ContextCompat as ColorHelper
import com.galnobex.R
import com.galnobex.bank_transfer.BankTransferActivity
import com.galnobex.credits.pay.domain.model.OverdueRepaymentInfo
import com.galnobex.mpsdk.api.io.BankAccountDetails
import credit.state.DaldaLixTextValues
import credit.state.TextValuesBuilder
import credit.state.daldaLixButtonValues
import app.dialogs.dialogValues
import daldalix.ButtonPairNoOp
import daldalix.DaldaLixButtons
import daldalix.DaldaLixImageView
import daldalix.DaldaLixTopView
import daldalix.ImageTextTextNoOp
import daldalix.TemplateStateFragment
import java.time.LocalDate
import ui.dialog.material.DialogValuesBinder

internal class OverdueInfoFragment : TemplateStateFragment() {

    /**
     * Read once on first access; it is null when the arguments or the parcelable under this key
     * are missing.
     */
    val overdueInfo : OverdueRepaymentInfo? by lazy {
        arguments?.getParcelable<OverdueRepaymentInfo>("arg-key-bank-transfer-info")
    }

    override fun getBottomConfig() : DaldaLixButtons {
        val buttonValues = daldaLixButtonValues {
            primaryButtonText = getString(R.string.credit_installment_overdue_info_button)
            // With no info it returns false and shows nothing; otherwise each call builds and
            // shows a new dialog, then returns true.
            primaryEnabledProvider = {
                val info = overdueInfo
                when (info){
                    null -> false
                    else -> {
                        val dialog = com.afollestad.materialdialogs.MaterialDialog.Builder(requireContext())
                        val dvalues = dialogValues {

                            title = getString(R.string.credit_installment_overdue_alert_title)

                            // Wrapped in underline tags so Html.fromHtml, with flag 0 (legacy
                            // mode), renders the number underlined inside the message.
                            val phoneUnderLine =  "<u>" + info.consultantPhoneNumber + "</u>"


                            message = Html.fromHtml( getString(R.string.credit_installment_overdue_alert_message, phoneUnderLine), 0)

                            negativeButtonText = getString(R.string.close)
                            positiveButtonText = getString(R.string.credit_installment_overdue_alert_checked_action)

                            // Dismisses this fragment first, then logs the event and starts
                            // BankTransferActivity with the IBAN, recipient name and currency from
                            // the info, and saving turned off.
                            onPositiveClick = {

                                dismissWithResult(null)

                                AnalyticsLogger.logEvent(OverdueInstallmentStartedPaymentEvent())

                                val intent = Intent(this@OverdueInfoFragment.context, BankTransferActivity::class.java)
                                intent.putExtra("arg-key-bank-details", BankAccountDetails(info.iban, name = info.recipientName, currency = info.currency, optedInSave = false))
                                startActivity(intent)
                            }
                        }

                        DialogValuesBinder.bindDialogValues(dialog, dvalues)

                        dialog.show()

                        true
                    }
                }

            }
        }
        return DaldaLixButtons(buttonValues, ButtonPairNoOp)
    }

    override fun getMiddleConfig(): DaldaLixImageView {
        return DaldaLixImageView(null, R.drawable.ic_warning, ImageTextTextNoOp)
    }

    override fun getTopConfig(): DaldaLixTopView {

        val topConfigBuilder = TextValuesBuilder()
        // If the due-date argument is missing or is not a LocalDate, null is passed to the string
        // format instead of a date in the day.month.year pattern.
        topConfigBuilder.primaryMessage = getString(R.string.credit_installment_overdue_info_title, (arguments?.getSerializable("arg-key-due-date") as? LocalDate)?.let {  formatLocalDate("dd.MM.yyyy", it)}).toString()
        topConfigBuilder.secondaryMessage = Html.fromHtml(getString(R.string.credit_installment_overdue_info_message, overdueInfo?.consultantPhoneNumber), 0)


        // onViewCreated uses only the third view: it logs the checked event, then makes phone
        // numbers in the secondary message tappable links in the brandPrimary colour.
        return DaldaLixTopView(daldaLixTextValues = DaldaLixTextValues(title = topConfigBuilder.title, primaryMessage = topConfigBuilder.primaryMessage, secondaryMessage = topConfigBuilder.secondaryMessage),
                showToolbar = true, toolbarIconRes = R.drawable.ic_close,
                onNavigationClick = { this.dismissWithResult(null) },
                onViewCreated = {
                    _, _, messageSecondaryTextVIew ->

                    AnalyticsLogger.logEvent(OverdueInstallmentCheckedEvent())

                    messageSecondaryTextVIew.enableLinkMovement()

                    messageSecondaryTextVIew.movementMethod = LinkMovementMethod()
                    messageSecondaryTextVIew.autoLinkMask = Linkify.PHONE_NUMBERS
                    messageSecondaryTextVIew.setLinkTextColor(ColorHelper.getColor(requireContext(), R.color.brandPrimary))
                })
    }
}
