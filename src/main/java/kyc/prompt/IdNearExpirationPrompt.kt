/*
 * Decides whether to offer, and builds, a prompt warning that the identity document is about to
 * expire. isEligible depends only on the document's nearExpirationDate flag. When that flag is
 * true, it reports eligible while isShown for this id is false; otherwise it calls markShown and
 * reports false. getPrompt reads the KYC info again and shows the days left until the document's
 * own expirationDate, not the verification expiry that IdExpiredNoticePrompt uses.
 */
package kyc.prompt

import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCInfo
import dj0.b_2
import dj0.t_2
import app.either2.Either
import errors.AccountErrorSource
import kyc2.KycInfoUseCase
import oj0.h0_2
import app.prompt.PromptProvider
import app.prompt.PromptPriority
import app.prompt.PromptValues
import prompt.shown.PromptShownApi
import reactive.toEither
import app.resources.ResourceProvider
import result.ApiResult
import sj0.h_2
import sj0.l_2
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class IdNearExpirationPrompt(
    private val promptShownPersistence: PromptShownApi,
    private val kycStatusUseCase: KycInfoUseCase,
    private val resourceManager: ResourceProvider
) : PromptProvider {
    /**
     * Key for the shown flag, shared by isEligible and dismiss.
     */
    override val id: String = "id-near-expiration-prompt"

    /**
     * The elvis operator treats a missing identityDocument as false, so a user with no document
     * never passes and goes through markShown instead.
     */
    override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> =
        h_2(kycStatusUseCase.observeInfo().toEither().p()) { either: Either<ApiResult<AccountErrorSource>, KYCInfo> ->
            when (either) {
                is Either.Left -> t_2.e(either)
                is Either.Right -> either.value.let { info ->
                    if (info.identityDocument?.nearExpirationDate ?: false)
                        // eligible only while the prompt has not been shown yet
                        l_2(promptShownPersistence.isShown(id)) { shown: Either<ApiResult<AccountErrorSource>, Boolean> ->
                            when (shown) {
                                is Either.Left -> shown
                                is Either.Right -> Either.Right(!shown.value)
                            }
                        }
                    else promptShownPersistence.markShown(id).e(t_2.e(Either.Right(false)))
                }
            }
        }

    /**
     * Uses the same id as isEligible, so it changes the flag that isEligible negates.
     */
    override fun dismiss(): b_2 = promptShownPersistence.markNotShown(id)

    /**
     * A null identityDocument and a null expirationDate both leave the receiver null and produce 0
     * days; KYC errors pass through as Left.
     */
    override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> =
        h0_2(kycStatusUseCase.observeInfo().toEither()) { either: Either<ApiResult<AccountErrorSource>, KYCInfo> ->
            when (either) {
                is Either.Left -> either
                is Either.Right -> either.value.let { info ->
                    with(info.identityDocument?.expirationDate) {
                        (if (this != null) {
                            // Counted from today's date, so the value changes from day to day. An
                            // expirationDate 30 days ahead yields 30, and a date already past
                            // yields a negative count that still selects a plural form.
                            ChronoUnit.DAYS.between(LocalDate.now(), this).toInt()
                        } else 0).let { days ->
                            val title = resourceManager.getQuantityString(
                                R.plurals.id_near_expirationt_title, days, days
                            )
                            // Same layout as IdExpiredNoticePrompt apart from the plural title and
                            // the subtitle resource.
                            Either.Right(
                                PromptValues(
                                    id,
                                    title,
                                    resourceManager.getString(R.string.id_near_expiration_prompt_subtitle),
                                    R.drawable.ic_id_near_expiration,
                                    true,
                                    resourceManager.getString(R.string.button_continue),
                                    PromptPriority(1),
                                    true,
                                    IDDocumentResubmissionPromptPayload(true)
                                )
                            )
                        }
                    }
                }
            }
        }.p()
}
