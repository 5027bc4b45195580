/*
 * Rejecting a pending 3-D Secure payment; Pending3dPaymentRepository implements this alongside
 * AuthorizationRepository.
 */
package repository

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment.auth_3d.data.network.contract.Reject3dPendingPaymentSpecificError
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.Single

/**
 * The Single's Left carries either a general account error or the reject call's own error.
 */
interface RejectionRepository {
    /** Rejects the pending 3-D Secure payment [authorizationRequestId]. */
    fun reject(authorizationRequestId: String): Single<Either<ApiError<Union.U2<AccountErrorSource, Reject3dPendingPaymentSpecificError>>, Unit>>
}
