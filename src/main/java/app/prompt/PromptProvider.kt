/*
 * One prompt source, keyed by id, that reports eligibility, produces its prompt values and can
 * dismiss it; failures arrive as ApiResult on the Left.
 */
package app.prompt

import app.either2.Either
import dj0.b_2
import dj0.t_2
import errors.AccountErrorSource
import result.ApiResult

interface PromptProvider {
    val id: String
    fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>>
    fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>>
    fun dismiss(): b_2
}
