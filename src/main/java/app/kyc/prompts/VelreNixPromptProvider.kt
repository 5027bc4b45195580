/*
 * Supplies the utility-bills prompt to the prompt system. isEligible starts from the shown flag
 * stored under "vignettes-prompt", not under this provider's own ID, and hands that flag with a
 * VignetteShownCheck to h_2. getPrompt builds fixed display values from string resources. dismiss
 * writes to the same persistence, keyed by ID.
 */
package app.kyc.prompts

import app.either2.Either
import app.prompt.PromptProvider
import app.prompt.PromptPriority
import app.prompt.PromptValues
import com.galnobex.R
import dj0.b_2
import dj0.t_2
import errors.AccountErrorSource
import kyc2.KycInfoUseCase
import prompt.shown.PromptShownApi
import app.resources.ResourceProvider
import result.ApiResult
import sj0.h_2
import landetro.IsVelreNixEnabledUseCase

class VelreNixPromptProvider(
  private val resourceManager: ResourceProvider,
  private val promptShownPersistence: PromptShownApi,
  private val isVelreNixEnabledUseCase: IsVelreNixEnabledUseCase,
  private val kycStatusUseCase: KycInfoUseCase,
) : PromptProvider {

  /**
   * Fixed to ID, so the prompt system and the persistence key in dismiss refer to the same string.
   */
  override val id: String = ID

  override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
    // Only eligible while the vignette prompt hasn't been shown
    return h_2(
      promptShownPersistence.isShown("vignettes-prompt"),
      VignetteShownCheck(isVelreNixEnabledUseCase, kycStatusUseCase)
    )
  }

  /**
   * Returns the persistence call's b_2 unchanged, so the caller decides when it runs.
   */
  override fun dismiss(): b_2 {
    return promptShownPersistence.markNotShown(ID)
  }

  override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> {
    // Strings are resolved on every call, so they follow the current resources.
    val title = resourceManager.getString(R.string.utility_bills_prompt_title)
    val subtitle = resourceManager.getString(R.string.utility_bills_prompt_subtitle)
    val buttonText = resourceManager.getString(R.string.learn_more)

    // Wraps the values in Either.Right, so this method never produces a Left.
    return t_2.e(
      Either.Right(
        PromptValues(
          id = ID,
          title = title,
          message = subtitle,
          iconRes = R.drawable.ic_utility_bills_prompt,
          dismissBtnVisible = true,
          btnText = buttonText,
          priority = PromptPriority(10),
          isPromptClickable = true
        )
      )
    )
  }

  companion object {
    /**
     * Serves both as the prompt id and as the persistence key passed to markNotShown.
     */
    const val ID = "utility-bills"
  }
}
