package repository

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment.auth_3d.data.network.contract.Accept3dPendingPaymentSpecificError
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.Single

interface AuthorizationRepository {
    /** Accepts the pending 3-D Secure payment [authorizationRequestId] with the user's PIN. */
    fun authorize(authorizationRequestId: String, pin: String): Single<Either<ApiError<Union.U2<AccountErrorSource, Accept3dPendingPaymentSpecificError>>, Unit>>
}
