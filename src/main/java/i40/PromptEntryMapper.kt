package i40

import app.either2.Either
import app.prompt.PromptProvider
import app.prompt.PromptValues
import errors.AccountErrorSource
import io.reactivex.rxjava3.functions.Function
import result.ApiResult

/** Turns a loaded prompt into its entry in the manager's state: the prompt's id and its provider. */
class PromptEntryMapper(
    private val id: String,
    private val provider: PromptProvider,
) : Function<Either<ApiResult<AccountErrorSource>, PromptValues>, Either<ApiResult<AccountErrorSource>, Pair<String, PromptProvider>>> {
    override fun apply(t: Either<ApiResult<AccountErrorSource>, PromptValues>) = t.map { id to provider }
}
