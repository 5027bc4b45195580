/*
 * Offers the prompt for buying a vignette. Eligibility first reads whether the prompt was already
 * shown. An error from that read is passed through unchanged, and a shown prompt gives false.
 * Otherwise the configuration and KYC info sources are combined, and the prompt is eligible only
 * when vignettes are enabled and the KYC status is VERIFIED. The prompt content is built from
 * fixed string and drawable resources. The same id string serves as the provider id, the
 * persistence key and the prompt id.
 */
package app.vignettes

import app.either2.Either
import app.either2.zipWith
import app.prompt.PromptProvider
import app.prompt.PromptValues
import reactive2.mapWithFunction
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.configuration.domain.model.ConfigurationModel
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import configuration.GetConfigurationUseCase
import dj0.b_2
import dj0.t_2
import errors.AccountErrorSource
import kyc2.KycInfoUseCase
import oj0.x0_2
import prompt.shown.PromptShownApi
import result.ApiResult
import sj0.h_2

internal class VignettesPromptProvider(
    private val getConfigurationUseCase: GetConfigurationUseCase,
    private val resourceManager: ResourceProvider,
    private val kycStatusUseCase: KycInfoUseCase,
    private val promptShownPersistence: PromptShownApi
) : PromptProvider {
    /**
     * Must match the literal key used in isEligible, dismiss and getPrompt, or the shown flag and
     * the prompt would not line up.
     */
    override val id = "vignettes-prompt"

    override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
        // The shown flag is checked before anything else, so configuration and KYC info are loaded
        // only when it is false.
        return h_2(promptShownPersistence.isShown("vignettes-prompt")) { shown ->
            when (shown) {
                is Either.Left -> t_2.e(shown)
                is Either.Right -> {
                    // Already shown means not eligible, and neither configuration nor KYC info is
                    // requested.
                    if (shown.value)
                        t_2.e(Either.Right(false))
                    else
                        x0_2(
                            getConfigurationUseCase.getConfiguration(false)
                                .mapWithFunction()
                                .G(
                                    kycStatusUseCase.observeInfo()
                                        .mapWithFunction()
                                ) { either1, either2 ->
                                    zipWith(either1, either2) { configuration: ConfigurationModel, info: KYCInfo ->
                                        configuration.vignettesEnabled && info.status == KYCStatus.VERIFIED
                                    }
                                }
                        )
                }
            }
        }
    }

    /**
     * Writes under the same key that isEligible reads.
     */
    override fun dismiss(): b_2 = promptShownPersistence.markNotShown("vignettes-prompt")

    /**
     * This never yields a Left, because every value comes from local resources or constants.
     */
    override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> {
        with(resourceManager) {
            return t_2.e(
                Either.Right(
                    PromptValues(
                        id = "vignettes-prompt",
                        title = getString(R.string.buy_vignette_prompt_title),
                        message = getString(R.string.buy_vignette_prompt_description),
                        iconRes = R.drawable.ic_vignette,
                        dismissBtnVisible = true,
                        btnText = getString(R.string.learn_more),
                        priority = app.prompt.PromptPriority(8),
                        isPromptClickable = true,
                        null
                    )
                )
            )
        }
    }

}
