/*
 * Each call builds the request body from its arguments, sends it through the API and adapts the
 * returned RxJava 3 Single.
 */
package repository

import com.galnobex.payment.auth_3d.data.network.Pending3dPaymentApi
import com.galnobex.payment.auth_3d.data.network.contract.Accept3dPendingPaymentBody
import com.galnobex.payment.auth_3d.data.network.contract.Reject3dPendingPaymentBody
import io.reactivex.Single

/** The pending 3-D Secure payment's accept and reject calls, handed to the screen as RxJava 2 Singles. */
class Pending3dPaymentRepository(private val api: Pending3dPaymentApi) : AuthorizationRepository, RejectionRepository {

    override fun authorize(authorizationRequestId: String, pin: String) =
        api.accept(Accept3dPendingPaymentBody(authorizationRequestId, pin)).toV2()

    override fun reject(authorizationRequestId: String) =
        api.reject(Reject3dPendingPaymentBody(authorizationRequestId)).toV2()

    /**
     * The RxJava 3 Single is subscribed only once the v2 Single is; tryOnError drops an error
     * arriving after disposal instead of passing it on.
     */
    private fun <T : Any> io.reactivex.rxjava3.core.Single<T>.toV2(): Single<T> = Single.create { emitter ->
        val subscription = subscribe(emitter::onSuccess, emitter::tryOnError)
        // Disposing the v2 subscription disposes the inner v3 one.
        emitter.setCancellable(subscription::dispose)
    }
}
