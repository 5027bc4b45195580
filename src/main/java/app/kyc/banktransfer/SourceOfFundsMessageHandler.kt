/*
 * Builds and posts the missing source-of-funds message for a successful KYC limits result, logging
 * an analytics event first. A Left result does nothing. Only the first entry of the limits list is
 * read.
 */
package app.kyc.banktransfer

import analytics.events.AnalyticsLogger.logEvent
import app.either2.Either
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCLimits
import errors.NetworkError
import analytics.verification.VerificationInitiatedEvent as SourceOfFundsLimitsEvent
import money2.formatDefault

internal class SourceOfFundsMessageHandler(private val viewModel: BankTransferViewModel) :
    (Either<NetworkError, KYCLimits>) -> Unit {

    override fun invoke(result: Either<NetworkError, KYCLimits>) {
        (result as? Either.Right)?.value?.let { limits ->
            logEvent(SourceOfFundsLimitsEvent())

            val outstandingLimit = limits.list.firstOrNull()
            // An empty list or a missing amount gives an empty string, so the message is still
            // posted, with a blank amount.
            val formattedAmount =
                outstandingLimit?.originOfFundsRequired?.amount?.formatDefault().orEmpty()
            val messageText = viewModel.resourceManager
                .getString(R.string.bank_transfer_missing_source_of_funds, formattedAmount)
            viewModel._message.value = messageText
        }
    }
}
