package identity

import app.wallet.ServiceMode
import io.reactivex.rxjava3.core.Single

/** The device's push messaging service and its current push token, sent along at sign-in/up. */
interface TokenService {
    fun getMessagingService(): Single<ServiceMode>

    fun getPushToken(): Single<String>
}
