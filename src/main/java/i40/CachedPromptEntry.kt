package i40

import app.either2.Either
import app.prompt.PromptProvider
import errors.AccountErrorSource
import result.ApiResult

/** A prompt kept from the last refresh: its id paired with its provider, as a success. */
fun CachedPromptEntry(id: String, provider: PromptProvider): Either<ApiResult<AccountErrorSource>, Pair<String, PromptProvider>> =
    Either.Right(id to provider)
