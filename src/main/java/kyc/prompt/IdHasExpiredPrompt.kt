/*
 * Decides whether to offer, and builds, a prompt for a user whose identity document has expired
 * without the verification being near expiration. isEligible follows the same path as
 * IdExpiredNoticePrompt with the near-expiration check inverted. A matching KYC state yields the
 * negation of the shown flag for this id, and any other state calls markShown and yields false.
 * getPrompt needs no KYC data and builds its values from fixed resources.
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
import app.prompt.PromptProvider
import app.prompt.PromptPriority
import app.prompt.PromptValues
import prompt.shown.PromptShownApi
import reactive.toEither
import app.resources.ResourceProvider
import result.ApiResult
import sj0.h_2
import sj0.l_2

/**
 * Holds the same three dependencies as the other ID prompts; here kycStatusUseCase is read only by
 * isEligible.
 */
class IdHasExpiredPrompt(
    private val promptShownPersistence: PromptShownApi,
    private val kycStatusUseCase: KycInfoUseCase,
    private val resourceManager: ResourceProvider
) : PromptProvider {
    override val id: String = "id-has-expired-prompt"

    /**
     * A KYC error is returned as is. A null identityDocument, any status other than EXPIRED, or
     * verificationNearExpiration being true all go to the else branch.
     */
    override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> =
        h_2(kycStatusUseCase.observeInfo().toEither().p()) { either: Either<ApiResult<AccountErrorSource>, KYCInfo> ->
            when (either) {
                is Either.Left -> t_2.e(either)
                is Either.Right -> either.value.let { info ->
                    if (info.identityDocument?.status == KYCIdentityDocumentStatus.EXPIRED &&
                        !info.verificationNearExpiration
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

    override fun dismiss(): b_2 = promptShownPersistence.markNotShown(id)

    /**
     * Builds its Right value directly from string resources, with no KYC read and no date. The
     * title therefore carries no day count, unlike IdExpiredNoticePrompt.
     */
    override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> = t_2.e(
        Either.Right(
            PromptValues(
                id,
                resourceManager.getString(R.string.id_expired_title),
                resourceManager.getString(R.string.id_just_expired_prompt_subtitle),
                R.drawable.ic_id_near_expiration,
                true,
                resourceManager.getString(R.string.button_continue),
                PromptPriority(1),
                true,
                IDDocumentResubmissionPromptPayload(true)
            )
        )
    )
}
