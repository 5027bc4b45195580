/*
 * Decides whether to offer, and builds, a prompt for a user whose overall KYC status is
 * VERIFICATION_EXPIRED. Unlike the other ID prompts, isEligible looks at the top-level status and
 * not at the identity document. As in the others, a matching state yields the negation of the
 * shown flag for this id, and any other state calls markShown and yields false. getPrompt builds
 * fixed values with its own icon and a false shortKyc payload.
 */
package kyc.prompt

import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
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

class IdRevokedVerificationPrompt(
    private val promptShownPersistence: PromptShownApi,
    private val kycStatusUseCase: KycInfoUseCase,
    private val resourceManager: ResourceProvider
) : PromptProvider {
    /**
     * The id string differs from the class name; the shown flag is stored under this exact value.
     */
    override val id: String = "id-expired-revoked-verification-prompt"

    /**
     * Only an exact VERIFICATION_EXPIRED status passes. Errors from the KYC info and from isShown
     * are both passed on as Left.
     */
    override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> =
        h_2(kycStatusUseCase.observeInfo().toEither().p()) { either: Either<ApiResult<AccountErrorSource>, KYCInfo> ->
            when (either) {
                is Either.Left -> t_2.e(either)
                is Either.Right -> either.value.let { info ->
                    if (info.status == KYCStatus.VERIFICATION_EXPIRED)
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
     * Wraps a Right built without reading KYC info. IDDocumentResubmissionPromptPayload(false) is
     * the one payload among these prompts with shortKyc false.
     */
    override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> = t_2.e(
        Either.Right(
            PromptValues(
                id,
                resourceManager.getString(R.string.verification_revoked_title),
                resourceManager.getString(R.string.id_expired_revoked_verification_prompt_subtitle),
                R.drawable.ic_id_expired,
                true,
                resourceManager.getString(R.string.button_continue),
                PromptPriority(1),
                true,
                IDDocumentResubmissionPromptPayload(false)
            )
        )
    )
}
