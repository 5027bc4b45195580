/*
 * Connects an IbanViewModel to a four-field form. Once bind is called, copy events put text on the
 * clipboard and show a toast, share events log analytics and open an invitation sheet with the
 * account details, and personal IBAN updates flow to PersonalIbanHandler. All observers are
 * registered inside bind with the presenter's lifecycle owner, so nothing reacts before bind runs.
 */
package iban.details

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsLogger
import analytics.events.EventDate
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.pelbetia.AbstractChatAppAware
import app.pelbetia.showInvitationSheet
import app.databinding.FourFieldFormBinding
import app.topup.BankTransferDetailsView
import com.galnobex.R
import oj0.f0_2
import oj0.n0_2

class IbanSharePresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val binding: FourFieldFormBinding,
    private val clipboardManager: ClipboardManager,
    private val context: Context
) {
    var viewModel: IbanViewModel? = null

    init {
        binding.lifecycleOwner = lifecycleOwner
        binding.seventh.setText(" ")
        binding.sixth.setText(" ")
        binding.fifth.setText(" ")
        binding.fourth.setText(" ")
    }

    /**
     * Each copy event carries a pair: the first part is shown as a short toast, and the second is
     * placed on the clipboard as plain text with no label.
     */
    private val clipObserver = androidx.lifecycle.Observer<Pair<String, String>> {
        val description = it.first
        val text = it.second
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show()
        val copy = ClipData.newPlainText(null, text)
        clipboardManager.setPrimaryClip(copy)
    }

    private val shareObserver = androidx.lifecycle.Observer<Unit> {
        // Logs a tap counter, two timestamped entries flagged true and false, and then the tap
        // event stamped with an EventDate.
        AnalyticsLogger.logValue("Share My IBAN Details Tapped Count", 1.0)
        AnalyticsLogger.logTimestamped("First Time Share My IBAN Details Tapped", true)
        AnalyticsLogger.logTimestamped("Last Time Share My IBAN Details Tapped", false)
        AnalyticsLogger.logEvent(
            AnalyticsEvent(
                "Share My IBAN Details Tapped",
                "date_share_my_IBAN_details_tapped" to EventDate()
            )
        )

        val ibanLabel = context.getString(R.string.myIbanRecipient)
        val accountName = viewModel?.accountHolderNameLive?.value
        val bankNameLabel = context.getString(R.string.bank_transfer_bank_field)
        val bankName = viewModel?.bankNameLive?.value
        val ibanLabel2 = context.getString(R.string.iban)
        val iban = viewModel?.ibanLive?.value
        val bicLabel = context.getString(R.string.bic)
        val bic = viewModel?.swiftCodeLive?.value
        // Builds four lines of the form label: value, and trimIndent removes the shared
        // indentation; a value that has not been loaded yet appears as the text null.
        val share = """
                $ibanLabel: $accountName
                $bankNameLabel: $bankName
                $ibanLabel2: $iban
                $bicLabel: $bic
                """.trimIndent()

        val bankTransferInvitation: AbstractChatAppAware = BankTransferDetailsView(context, share)

        showInvitationSheet(bankTransferInvitation.context, bankTransferInvitation.appDetector.appType, bankTransferInvitation)
    }

    fun bind(viewModel: IbanViewModel) {
        this.viewModel = viewModel
        binding.setViewModel(viewModel)
        this.viewModel?.run {
            copyEvent.observe(lifecycleOwner, clipObserver)
            shareEvent.observe(lifecycleOwner, shareObserver)
            // Personal IBAN updates pass through ErrorToResult and then reach PersonalIbanHandler,
            // and the resulting subscription is handed to the view model's disposeInOnCleared.
            val personalIbanUpdates = navigator.repository.observePersonalIban().x(fj0.a_2.a())
            val withErrorResult = n0_2(personalIbanUpdates, ErrorToResult)
            val handler = PersonalIbanHandler(this)
            disposeInOnCleared(withErrorResult.B(handler, f0_2.INSTANCE))
        }
    }
}
