/*
 * Forwards each prompt-shown call unchanged to the injected PromptShownRepository and returns the
 * repository's own result objects, so this class keeps no state of its own.
 */
package prompt.shown

import app.either2.Either
import errors.AccountErrorSource
import prompt.repository.PromptShownRepository
import result.ApiResult

/** Implementation of [PromptShownApi]; delegates to [PromptShownRepository]. **/
class PromptShownApiImpl(
    private val repository: PromptShownRepository
) : PromptShownApi {

    override fun markShown(key: String): dj0.b_2 {
        return repository.markShown(key)
    }

    override fun markNotShown(key: String): dj0.b_2 {
        return repository.markNotShown(key)
    }

    /**
     * Any Left error from the repository reaches the caller untouched.
     */
    override fun isShown(key: String): dj0.t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
        return repository.isShown(key)
    }
}
