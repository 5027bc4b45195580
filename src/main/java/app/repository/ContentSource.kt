/*
 * Contract for a filtered boolean lookup that may fail with an account error result, plus a
 * completable refresh.
 */
package app.repository

import app.either2.Either
import reactive.Completable
import reactive.Single2
import errors.AccountErrorSource
import result.ApiResult

interface ContentSource {
    fun observeFiltered(): Single2<Either<ApiResult<AccountErrorSource>, Boolean>>
    fun refresh(): Completable
}
