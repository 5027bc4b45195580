package prompt.shown

import errors.AccountErrorSource
import result.ApiResult

interface PromptShownApi {

    fun markShown(key: String): dj0.b_2

    fun markNotShown(key: String): dj0.b_2

    /**
     * The Boolean comes back in a w6.a_2 typed alongside an ApiResult error.
     */
    fun isShown(key: String): dj0.t_2<w6.a_2<ApiResult<AccountErrorSource>, Boolean>>
}
