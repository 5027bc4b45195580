package prompt.repository

import app.either2.Either
import errors.AccountErrorSource
import result.ApiResult

/** Stores, per prompt key, whether the prompt has been shown. */
interface PromptShownRepository {
    fun markShown(key: String): dj0.b_2

    fun markNotShown(key: String): dj0.b_2

    fun isShown(key: String): dj0.t_2<Either<ApiResult<AccountErrorSource>, Boolean>>
}
