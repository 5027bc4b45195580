/*
 * Retrofit declarations for the two decisions on a pending 3-D Secure payment, each a POST with a
 * JSON body. Each call's result is an Either: Unit on success, or an ApiError whose source is a
 * two-way Union. That Union holds either the shared account error source or the endpoint's own
 * specific error type.
 */
package com.galnobex.payment.auth_3d.data.network

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment.auth_3d.data.network.contract.Accept3dPendingPaymentBody
import com.galnobex.payment.auth_3d.data.network.contract.Accept3dPendingPaymentSpecificError
import com.galnobex.payment.auth_3d.data.network.contract.Reject3dPendingPaymentBody
import com.galnobex.payment.auth_3d.data.network.contract.Reject3dPendingPaymentSpecificError
import dj0.t_2 as Single
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.POST

/** Accepting (with the PIN) or rejecting the user's pending 3-D Secure card payment. */
interface Pending3dPaymentApi {
    @POST("3d-secure/accept")
    fun accept(@Body body: Accept3dPendingPaymentBody): Single<Either<ApiError<Union.U2<AccountErrorSource, Accept3dPendingPaymentSpecificError>>, Unit>>

    @POST("3d-secure/reject")
    fun reject(@Body body: Reject3dPendingPaymentBody): Single<Either<ApiError<Union.U2<AccountErrorSource, Reject3dPendingPaymentSpecificError>>, Unit>>
}
