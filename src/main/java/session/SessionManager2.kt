package session

import com.galnobex.payment.auth_3d.data.network.contract.Pending3dPaymentResponse
import result.NetworkResponse
import retrofit2.http.GET

/** The signed-in user's pending 3-D Secure payment, fetched when a pending-authorization notification arrives. */
class SessionManager2(@JvmField val repository: Repository) {

    interface Api {
        @GET("3d-secure/pending-authorization")
        fun pendingAuthorization(): dj0.t_2<Pending3dPaymentResponse>
    }

    /** Each answer as a successful response; a failed call reaches the subscriber as an error. */
    class Repository(private val api: Api) {
        fun currentSession(): dj0.g_2<NetworkResponse<Nothing, Pending3dPaymentResponse>> =
            dj0.Interop.flowable(api.pendingAuthorization().map<NetworkResponse<Nothing, Pending3dPaymentResponse>> { NetworkResponse.Success(it) }.toFlowable())
    }
}
