/*
 * Keeps the prompts that loaded and drops the failures from the stream.
 */
package i40

import app.either2.Either
import app.prompt.PromptValues
import errors.AccountErrorSource
import io.reactivex.rxjava3.functions.Predicate
import result.ApiResult

/** Lets through only a prompt that loaded. */
class PromptFilter : Predicate<Either<ApiResult<AccountErrorSource>, PromptValues>> {
    /**
     * Any Left fails the test and is dropped, whatever its error.
     */
    override fun test(t: Either<ApiResult<AccountErrorSource>, PromptValues>): Boolean = t is Either.Right
}
