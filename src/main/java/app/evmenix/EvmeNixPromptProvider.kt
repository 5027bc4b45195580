/*
 * Decides whether the gpay-migration prompt should be offered and builds its content. isEligible
 * runs four checks in a chain, with each stage's lambda receiving the previous stage's Either: the
 * prompt is not shown and digitization is incomplete, KYC is verified, the user is ready to pay,
 * and the migration state is not MigrationStepOne. A Left from an earlier stage is passed through
 * unchanged. A false skips the remaining checks and yields Right(false). The same promptId keys
 * the shown-state lookup and is the prompt's id, so dismiss, isEligible and getPrompt all refer to
 * one prompt.
 */
package app.evmenix

import app.either2.Either
import app.gpay.GPayRepository
import app.gpay.migration.MigrationDestination
import app.prompt.PromptProvider
import app.prompt.PromptPriority
import app.prompt.PromptValues
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import com.galnobex.ui.payment.digitization.isDigitizeComplete
import dj0.b_2
import dj0.t_2
import dj0.w_2
import errors.AccountErrorSource
import gpay.migration.GetEvmeNixStateUseCase
import kyc2.KycInfoUseCase
import prompt.shown.PromptShownApi
import reactive.toEither
import result.ApiResult
import suspending.suspendSingle

class EvmeNixPromptProvider(
    private val promptShownPersistence: PromptShownApi,
    private val eligibilityRepository: GetEvmeNixStateUseCase,
    private val resourceManager: ResourceProvider,
    private val paymentsActivationManager: PaymentsActivationManager,
    private val kycRepository: GPayRepository,
    private val getKycStatusUseCase: KycInfoUseCase
): PromptProvider {

    /**
     * Used as the key for isShown and markNotShown and as the id given to PromptValues, so these
     * stay consistent only while they share this value.
     */
    private val promptId = "gpay-migration"

    override val id: String = promptId

    /**
     * Yields Right(true) only when every stage passes. For example, if the prompt is not shown,
     * digitization is incomplete, KYC is VERIFIED, isReadyToPay is true and the state is anything
     * but MigrationStepOne, the result is true. If the state is MigrationStepOne, the result is
     * Right(false).
     */
    override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
        // In the first stage, a Left from the shown lookup is kept. Otherwise the value is true
        // only if the prompt was not shown and digitization is not complete.
        val notShownRes = sj0.l_2(
            promptShownPersistence.isShown(promptId),
            ij0.f_2 { isPromptShownRes: Either<ApiResult<AccountErrorSource>, Boolean> ->
                when (isPromptShownRes) {
                    is Either.Left -> isPromptShownRes
                    is Either.Right -> Either.Right(
                        !isPromptShownRes.value && !paymentsActivationManager.isDigitizeComplete
                    )
                }
            }
        )
        // KYC is queried only when the first stage gave true. A Left from observeInfo is kept, and
        // any status other than VERIFIED becomes false.
        val kycVerifiedRes = sj0.h_2(
            notShownRes,
            ij0.f_2 { preConditionsSatisfiedRes: Either<ApiResult<AccountErrorSource>, Boolean> ->
                when (preConditionsSatisfiedRes) {
                    is Either.Left -> t_2.e(preConditionsSatisfiedRes)
                    is Either.Right -> if (preConditionsSatisfiedRes.value) {
                        // Falls back to "verified" when the KYC stream ends without emitting
                        oj0.h0_2(
                            getKycStatusUseCase.observeInfo(false, false).toEither(),
                            ij0.f_2 { kycInfoRes: Either<ApiResult<AccountErrorSource>, KYCInfo> ->
                                when (kycInfoRes) {
                                    is Either.Left -> kycInfoRes
                                    is Either.Right -> Either.Right(kycInfoRes.value.status == KYCStatus.VERIFIED)
                                }
                            }
                        ).o(Either.Right(true))
                    } else {
                        // A false from the earlier stage becomes Right(false) here without
                        // querying KYC; the later stages repeat this pattern.
                        sj0.a_2(w_2<Either<ApiResult<AccountErrorSource>, Boolean>> { emitter ->
                            emitter.a(Either.Right(false))
                        })
                    }
                }
            }
        )
        // Readiness is checked only after the KYC stage produced Right(true).
        val readyToPayRes = sj0.h_2(
            kycVerifiedRes,
            ij0.f_2 { preConditionsSatisfiedRes: Either<ApiResult<AccountErrorSource>, Boolean> ->
                when (preConditionsSatisfiedRes) {
                    is Either.Left -> t_2.e(preConditionsSatisfiedRes)
                    is Either.Right -> if (preConditionsSatisfiedRes.value) {
                        suspendSingle {
                            // A failed check counts as "not ready"
                            when (val isReadyRes = kycRepository.isReadyToPay()) {
                                is Either.Right -> Either.Right(isReadyRes.value)
                                is Either.Left -> Either.Right(false)
                            }
                        }
                    } else {
                        // Skips the readiness call when KYC was not verified.
                        sj0.a_2(w_2<Either<ApiResult<AccountErrorSource>, Boolean>> { emitter ->
                            emitter.a(Either.Right(false))
                        })
                    }
                }
            }
        )
        // Final stage, reached only when all earlier checks passed. Its result is what callers of
        // isEligible receive.
        return sj0.h_2<Either<ApiResult<AccountErrorSource>, Boolean>, Either<ApiResult<AccountErrorSource>, Boolean>>(
            readyToPayRes,
            ij0.f_2 { preConditionsSatisfiedRes: Either<ApiResult<AccountErrorSource>, Boolean> ->
                when (preConditionsSatisfiedRes) {
                    is Either.Left -> t_2.e(preConditionsSatisfiedRes)
                    is Either.Right -> if (preConditionsSatisfiedRes.value) {
                        suspendSingle {
                            // Digitization is read again when this stage runs, so a completion
                            // since the first stage still gives false without calling getState.
                            if (paymentsActivationManager.isDigitizeComplete) {
                                return@suspendSingle Either.Right(false)
                            }
                            // Unlike isReadyToPay, whose errors become false, a Left from getState
                            // is returned as the result's Left.
                            when (val migrationDestRes = eligibilityRepository.getState()) {
                                is Either.Right -> Either.Right(
                                    migrationDestRes.value != MigrationDestination.MigrationStepOne
                                )
                                is Either.Left -> migrationDestRes as Either<ApiResult<AccountErrorSource>, Boolean>
                            }
                        }
                    } else {
                        // Earlier false results end here as Right(false) without reading the
                        // migration state.
                        sj0.a_2(w_2<Either<ApiResult<AccountErrorSource>, Boolean>> { emitter ->
                            emitter.a(Either.Right(false))
                        })
                    }
                }
            }
        )
    }

    /**
     * Delegates to markNotShown for promptId and returns its result directly.
     */
    override fun dismiss(): b_2 {
        return promptShownPersistence.markNotShown(promptId)
    }

    /**
     * Emits a single Right holding the prompt content and never a Left. Strings are resolved
     * through resourceManager on each call, with priority 3, a clickable prompt and no payload.
     */
    override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> {
        return sj0.a_2(w_2<Either<ApiResult<AccountErrorSource>, PromptValues>> { emitter ->
            PromptValues(
                id,
                resourceManager.getString(R.string.gpay_migration_prompt_title),
                resourceManager.getString(R.string.gpay_migration_prompt_message),
                R.drawable.ic_prompt_gpay_migration,
                true,
                btnText = resourceManager.getString(R.string.button_continue),
                priority = PromptPriority(3),
                isPromptClickable = true,
                payload = null
            ).let { Either.Right(it) }.let(emitter::a)
        })
    }
}
