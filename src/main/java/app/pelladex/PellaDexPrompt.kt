/*
 * Decides whether a prompt may be offered and supplies its fixed content. isEligible first reads a
 * stored shown flag for the prompt id. A read error passes through unchanged, and a stored true
 * yields false. Otherwise, the first page of transactions as of today is combined with the default
 * KYC info. The prompt is eligible only when that list is non-empty and the status is VERIFIED.
 * getPrompt always returns a Right wrapping the same fields, and dismiss returns the persistence's
 * completable for this id.
 */
package app.pelladex

import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import app.either2.zipWith
import app.prompt.PromptProvider
import app.prompt.PromptValues
import reactive2.mapWithFunction
import app.resources.ResourceProvider
import app.transactions.history.TransactionHistoryInteractor2
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import errors.AccountErrorSource
import kyc2.KycInfoUseCase
import prompt.shown.PromptShownApi
import result.ApiResult
import gpay.migration.Completable
import gpay.migration.Single2
import rx.operators.SingleFromFlowable
import java.time.LocalDate

class PellaDexPrompt(
    private val getTransactionsUseCase: TransactionHistoryInteractor2,
    private val kycStatusUseCase: KycInfoUseCase,
    private val promptShownPersistence: PromptShownApi,
    private val resourceManager: ResourceProvider,
) : PromptProvider {

    /**
     * This id is the key for the shown flag read in isEligible and passed to markNotShown, and it
     * is also copied into the prompt values.
     */
    override val id: String = "prompt-see-who-else-is-on-phyre"
    private val defaultFilter: DispatcherFactory = DefaultDispatcherFactory

    override fun isEligible(): Single2<Either<ApiResult<AccountErrorSource>, Boolean>> {


        val isPromptShownStored: Single2<Either<ApiResult<AccountErrorSource>, Boolean>> =
            promptShownPersistence.isShown(id)

        return dj0.Interop.single(isPromptShownStored.flatMap {
            // A Left from the persistence is returned as is, so transactions and KYC info are
            // never requested when the shown flag cannot be read.
            when (it) {
                is Either.Left -> Single2.just(it)
                is Either.Right -> if (it.value) {
                    // Already shown: not eligible again
                    Single2.just(Either.Right(false))
                } else {

                    val today = LocalDate.now()

                    // Only page 1 is loaded, without forcing a refresh, because eligibility only
                    // needs to know whether any transaction exists.
                    val transactions = getTransactionsUseCase.loadTransactions(
                        forceRefresh = false,
                        asOf = today,
                        page = 1
                    )

                    val kycInfo = kycStatusUseCase.observeDefaultInfo().mapWithFunction()

                    // Eligible only with at least one transaction and verified KYC
                    val result = transactions.combineWith(
                        kycInfo,
                        { either1, either2 ->
                            either1.zipWith(
                                either2,
                            ) { txList, kycInfo: KYCInfo ->
                                val hasTransactions = txList.isNotEmpty()
                                // Any status other than VERIFIED makes the result false, even when
                                // transactions exist.
                                val isVerifiedKyc = kycInfo.status == KYCStatus.VERIFIED

                                hasTransactions && isVerifiedKyc
                            }
                        },
                    )

                    // SingleFromFlowable adapts the combined stream to the Single2 type that this
                    // branch of flatMap must return.
                    SingleFromFlowable(result)
                }
            }

        })

    }

    override fun dismiss(): Completable {
        return promptShownPersistence.markNotShown(id)
    }

    override fun getPrompt(): Single2<Either<ApiResult<AccountErrorSource>, PromptValues>> {

        // Title and message are read from string resources on every call. The dismiss button is
        // hidden, and the priority is fixed at 4.
        val prompt = PromptValues(
            id = id,
            title = resourceManager.getString(R.string.who_else_is_using_phyre_title),
            message = resourceManager.getString(R.string.who_else_is_using_phyre_message),
            iconRes = R.drawable.prompt_p2p_icon,
            dismissBtnVisible = false,
            priority = app.prompt.PromptPriority(4),
            isPromptClickable = true,
        )
        // Building the values cannot produce an error, so they are wrapped straight into a Right.
        return dj0.t_2.e(Either.Right(prompt))
    }
}
