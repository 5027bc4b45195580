package prompt.shown

import app.either2.Either
import errors.AccountErrorSource
import result.ApiResult

interface PromptShownApi {

    fun markShown(key: String): dj0.b_2

    fun markNotShown(key: String): dj0.b_2

    /**
     * The Boolean comes back in a Either typed alongside an ApiResult error.
     */
    fun isShown(key: String): dj0.t_2<Either<ApiResult<AccountErrorSource>, Boolean>>
}
