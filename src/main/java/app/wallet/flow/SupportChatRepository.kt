/*
 * Builds the streams that register requests with customerSupportManager. createUserStateStream
 * picks its source from the auth state and maps it through ResultMapper. submitPhoneNumber
 * registers a PhoneNumber request.
 */
package app.wallet.flow

import app.either2.Either
import result.ApiResult
import auth.AuthStateProvider
import domain.profile.ProfileFlowProvider
import errors.AccountErrorSource
import app.wallet.balance.BalanceFlowProvider
import intercom.IntercomInboxController

class SupportChatRepository(
    val authSession: BalanceFlowProvider,
    val userProfileRepository: ProfileFlowProvider,
    val customerSupportManager: IntercomInboxController,
    val userLoggedStateExecutorUseCase: AuthStateProvider
) {

    fun createUserStateStream(): dj0.t_2<Either<ApiResult<AccountErrorSource>, Unit>> {
        // authState runs UserStateProvider only when logged in. Either.Right(null) is passed
        // alongside it to pj0.b0_2. If that value reaches ResultMapper, it becomes EmptyRequest.
        return sj0.h_2(
            pj0.b0_2(userLoggedStateExecutorUseCase.authState(ifLogged = UserStateProvider(repository = this))
                as io.reactivex.rxjava3.core.MaybeSource<Either<ApiResult<AccountErrorSource>, Pair<on.Currency, domain.profile.UserProfile>?>>, Either.Right(null)),
            ResultMapper(repository = this)::invoke
        )
    }

    fun submitPhoneNumber(
        phoneNumber: String
    ): dj0.t_2<Either<ApiResult<AccountErrorSource>, Unit>> {
        val scheduler = bk0.a_2.b
        // The registration sits inside the subscribe lambda, so it runs each time that lambda is
        // invoked rather than when this method returns.
        val single: dj0.t_2<Either<ApiResult<AccountErrorSource>, Unit>> =
            sj0.a_2(dj0.w_2<Either<ApiResult<AccountErrorSource>, Unit>> { subscriber ->
                customerSupportManager.registerListener(ActionRequest.PhoneNumber(phoneNumber))
                subscriber.a(Either.Right(Unit))
            })
        // When bk0.a_2.b is null, the single is returned without the j call.
        return if (scheduler != null) single.j(scheduler) else single
    }
}
