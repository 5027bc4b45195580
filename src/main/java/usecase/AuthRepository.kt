package usecase

import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Observable

/** Whether a user is logged in (the session manager's isUserLoggedIn), read when subscribed. */
class AuthRepository(private val isUserLoggedIn: () -> Boolean) {

    fun isAuthenticated(): Observable<Either<ApiError<AccountErrorSource>, Boolean>> =
        Observable.fromCallable { Either.Right(isUserLoggedIn()) }
}
