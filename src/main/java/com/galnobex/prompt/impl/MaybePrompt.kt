package com.galnobex.prompt.impl

import app.either2.Either
import app.prompt.PromptProvider
import app.prompt.PromptValues
import errors.AccountErrorSource
import io.reactivex.rxjava3.core.Maybe
import result.ApiResult

/** The provider's prompt while it is eligible; empty when it is not (or its eligibility could not be read). */
internal fun PromptProvider.maybePrompt(): Maybe<Either<ApiResult<AccountErrorSource>, PromptValues>> =
    isEligible().filter { it.getRightOrNull() == true }.flatMapSingle { getPrompt() }
