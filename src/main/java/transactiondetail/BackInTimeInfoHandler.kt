/*
 * Fills the back-in-time credit fields of a transaction detail view model from the result of
 * loading a transaction. A Right result reads the credit info from the transaction's payload.
 * Depending on the credit state, it fills either the request section (amount, request date, info
 * text and its read-more phrase, link) or the status section (status text and a separate date),
 * then sets which of the two sections is visible. A Left result is logged, and isLoading gets
 * false.
 */
package transactiondetail

import androidx.compose.ui.platform.m2_2
import com.galnobex.R
import com.galnobex.credits.back_in_time.domain.model.TransactionBitInfo
import com.galnobex.transactions.domain.model.BaseTransaction
import com.galnobex.transactions.domain.model.Transaction
import dates.DateFormatter
import app.either2.Either
import java.time.LocalDate
import money.formatDefault
import result.ApiResult

/**
 * dateText is removed, together with the space before it, from each status string and passed to
 * pendingDateText on its own, so the date can be shown apart from the sentence.
 */
class BackInTimeInfoHandler(
    private val viewModel: TransactionDetailViewModel,
    private val dateText: String,
) : (Either<ApiResult<*>, Transaction>) -> Unit {

    override fun invoke(result: Either<ApiResult<*>, Transaction>) {
        if (result is Either.Right) {
            val backInTimeTransaction: BaseTransaction = result.value
            // isLoading gets false before the payload is read, so loading ends even when the
            // payload has no "bit-credit-info" entry and nothing else is filled in.
            viewModel.isLoading.m(false)
            (backInTimeTransaction.payload["bit-credit-info"] as TransactionBitInfo?)?.let { bitInfo ->
                viewModel.kycVerified = bitInfo.acceptedPrivacyPolicy
                // 0: not requested, 1: pending, 2: approved, 3-5: rejected
                when (bitInfo.state.ordinal) {
                    // The match uses the state's ordinal, so each branch depends on the order in
                    // which the enum declares its constants: reordering them changes which branch
                    // runs. Ordinals above 5 reach the empty else and change no fields.
                    0 -> viewModel.let { vm ->
                        vm.amountText.m(backInTimeTransaction.amount.formatDefault())
                        val today = LocalDate.now()
                        // If m2_2.s(today) gives 30 or more, the request date is m2_2.v(today)
                        // formatted as dd.MM.yyyy. For any smaller value, today.plusMonths(1) is
                        // used instead. plusMonths clamps to the month's end, so 31 January
                        // becomes the last day of February.
                        val requestDate =
                            if (m2_2.s(today) >= REQUEST_BEFORE_DAY_OF_MONTH) DateFormatter.format(
                                "dd.MM.yyyy", m2_2.v(today)
                            )
                            else DateFormatter.format("dd.MM.yyyy", m2_2.v(today.plusMonths(1)))

                        vm.requestDateText.m(requestDate)

                        val notRequestedText =
                            vm.resourceManager.getString(R.string.not_requested_back_in_time_credit)
                        val readMoreText =
                            vm.resourceManager.getString(R.string.credit_limit_read_more_text)
                        // Removing " $readMoreText" leaves the main sentence, and readMoreText is
                        // passed on its own, so it can be shown separately. If the resource text
                        // does not contain that phrase, the string stays unchanged.
                        vm.creditInfoText.m(
                            notRequestedText.replace(" $readMoreText", "")
                        )
                        vm.readMoreText.m(readMoreText)
                        vm.linkText.m(
                            vm.resourceManager.getString(R.string.not_requested_back_in_time_credit_link)
                        )

                        vm.isStatusVisible.m(false)
                        vm.isRequestVisible.m(true)
                    }

                    // Pending, approved and rejected differ only in the status string. Each one
                    // strips dateText, shows the status section and hides the request section.
                    1 -> viewModel.let { vm ->
                        vm.statusText.m(
                            vm.resourceManager.getString(R.string.pending_back_in_time_credit).replace(" $dateText", "")
                        )
                        vm.pendingDateText.m(dateText)

                        vm.isRequestVisible.m(false)
                        vm.isStatusVisible.m(true)
                    }

                    2 -> viewModel.let { vm ->
                        vm.statusText.m(
                            vm.resourceManager.getString(R.string.approved_back_in_time_credit).replace(" $dateText", "")
                        )
                        vm.pendingDateText.m(dateText)

                        vm.isRequestVisible.m(false)
                        vm.isStatusVisible.m(true)
                    }

                    3, 4, 5 -> viewModel.let { vm ->
                        vm.statusText.m(
                            vm.resourceManager.getString(R.string.rejected_back_in_time_credit).replace(" $dateText", "")
                        )
                        vm.pendingDateText.m(dateText)

                        vm.isRequestVisible.m(false)
                        vm.isStatusVisible.m(true)
                    }
                    else -> {}
                }
            }
        }
        // Either is Left or Right, so only one of the two branches runs for a given result.
        if (result is Either.Left) {
            dp0.a_2.a.c("displayBackInTimeInformation error: ${result.value}")
            viewModel.isLoading.m(false)
            viewModel.showError.m(false)
        }

    }

    private companion object {
        private const val REQUEST_BEFORE_DAY_OF_MONTH = 30L
    }
}
