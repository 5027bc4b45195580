/*
 * Decides whether to offer, and then builds, a prompt for a user whose identity document has
 * expired while their verification is near expiration. isEligible reads the KYC info and checks
 * the document status and the near-expiration flag. When both hold, it reports the negation of the
 * shown flag for this id; otherwise it calls markShown and reports false. getPrompt reads the KYC
 * info again and puts the days left until verification expiry into a plural title. Errors from the
 * KYC source or the shown store are passed on as Left values.
 */
package kyc.prompt

import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCIdentityDocumentStatus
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

/**
 * Depends on the prompt-shown store, keyed by id, and on the KYC info use case; isEligible and
 * getPrompt each read the KYC info separately.
 */
class IdExpiredNoticePrompt(
    private val promptShownPersistence: PromptShownApi,
    private val kycStatusUseCase: KycInfoUseCase,
    private val resourceManager: ResourceProvider
) : PromptProvider {
    /**
     * Key under which the shown flag is stored and read, so changing it means flags stored under
     * the old value no longer apply to this prompt.
     */
    override val id: String = "id-expired-notice-prompt"

    /**
     * Requires EXPIRED document status and verificationNearExpiration true. IdHasExpiredPrompt
     * checks the same status with the flag false, so for any one KYCInfo at most one of the two
     * passes this condition. A null identityDocument makes the status comparison false and sends
     * the flow to the else branch.
     */
    override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> =
        h_2(kycStatusUseCase.observeInfo().toEither().p()) { either: Either<ApiResult<AccountErrorSource>, KYCInfo> ->
            when (either) {
                is Either.Left -> t_2.e(either)
                is Either.Right -> either.value.let { info ->
                    if (info.identityDocument?.status == KYCIdentityDocumentStatus.EXPIRED &&
                        info.verificationNearExpiration
                    )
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
     * Passes the same id that isEligible reads, so it changes the flag that isEligible negates.
     */
    override fun dismiss(): b_2 = promptShownPersistence.markNotShown(id)

    /**
     * A Left from the KYC info is returned unchanged; on Right, both the plural form and the
     * number in the title come from the days until verificationExpirationDate.
     */
    override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> =
        h0_2(kycStatusUseCase.observeInfo().toEither()) { either: Either<ApiResult<AccountErrorSource>, KYCInfo> ->
            when (either) {
                is Either.Left -> either
                is Either.Right -> either.value.let { info ->
                    with(info.verificationExpirationDate) {
                        (if (this != null) {
                            // Whole days from today to the expiry date: an expiry ten days ahead
                            // gives 10, one three days past gives -3, and a null date falls back
                            // to 0. The same value selects the plural form and fills the number in
                            // the title.
                            ChronoUnit.DAYS.between(LocalDate.now(), this).toInt()
                        } else 0).let { days ->
                            val title = resourceManager.getQuantityString(
                                R.plurals.verification_near_expiration_title, days, days
                            )
                            // The payload's shortKyc is true here, as in IdHasExpiredPrompt and
                            // IdNearExpirationPrompt; only IdRevokedVerificationPrompt passes
                            // false.
                            Either.Right(
                                PromptValues(
                                    id,
                                    title,
                                    resourceManager.getString(R.string.id_expired_notice_prompt_subtitle),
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
