/*
 * Prompt provider for the rate-us prompt, keyed by a single fixed id. isEligible checks
 * PromptShownApi for that id and then queries TransactionHistoryInteractor, running the chain in
 * RxJava 3 and converting it back through Interop. getPrompt builds the prompt from string
 * resources, and dismiss hands the same id to markNotShown.
 */
package prompt.rateus

import app.either2.Either
import app.prompt.PromptPriority
import app.prompt.PromptProvider
import app.prompt.PromptValues
import app.resources.ResourceProvider
import app.transactions.history.TransactionHistoryInteractor
import com.galnobex.R
import errors.AccountErrorSource
import dj0.Interop
import dj0.b_2 as Completable
import dj0.t_2 as Single
import prompt.shown.PromptShownApi
import java.time.LocalDate
import result.ApiResult

class RateUsPrompt(
    private val getTransactionsUseCase: TransactionHistoryInteractor,
    private val promptShownPersistence: PromptShownApi,
    private val resourceManager: ResourceProvider
) : PromptProvider {

    override val id: String
        get() = RATE_US_PROMPT_ID

    /**
     * A failed shown-check does not stop the lookup: a Left passes the filter and the history
     * query still runs, with the Left itself discarded by flatMap. A Right(true) is filtered out,
     * the Maybe empties and switchIfEmpty gives Right(false).
     */
    override fun isEligible(): Single<Either<ApiResult<AccountErrorSource>, Boolean>> {
        return Interop.single(promptShownPersistence.isShown(RATE_US_PROMPT_ID).toMaybe()
            // Continue on errors or while the prompt has not been shown yet
            .filter { it is Either.Left || !(it as Either.Right).value }
            .flatMap {
                // Only the first history emission counts; an empty stream also ends in
                // Right(false). A Left from the history is passed through. For example, two
                // entries give Right(false) and three give Right(true).
                io.reactivex.rxjava3.core.Flowable.fromPublisher(getTransactionsUseCase.history(false, LocalDate.now(), 3))
                    .firstElement()
                    .map { either ->
                        when (either) {
                            is Either.Left -> either
                            // Eligible once at least three transactions exist
                            is Either.Right -> Either.Right(either.value.size >= 3)
                        }
                    }
            }.switchIfEmpty(Single.just(Either.Right(false))))
    }

    override fun dismiss(): Completable = promptShownPersistence.markNotShown(RATE_US_PROMPT_ID)

    /**
     * The three strings are resolved eagerly, before the Single is built, and the value wrapped is
     * always a Right with priority 5 and no dismiss button.
     */
    override fun getPrompt(): Single<Either<ApiResult<AccountErrorSource>, PromptValues>> {
        val title = resourceManager.getString(R.string.title_prompt_rate_us)
        val description = resourceManager.getString(R.string.msg_prompt_rate_us)
        val actionText = resourceManager.getString(R.string.btn_prompt_rate_us)
        return Single.e(
            Either.Right(
                PromptValues(
                    id = RATE_US_PROMPT_ID,
                    title = title,
                    message = description,
                    iconRes = R.drawable.ic_rate,
                    dismissBtnVisible = false,
                    btnText = actionText,
                    priority = PromptPriority(5)
                )
            )
        )
    }

    companion object {
        private const val RATE_US_PROMPT_ID = "rate-us"
    }

}
