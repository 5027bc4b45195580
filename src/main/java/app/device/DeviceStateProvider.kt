package app.device

import android.content.Context
import android.provider.Settings
import app.wallet.ServiceMode
import com.google.firebase.messaging.FirebaseMessaging
import identity.TokenService
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * What the payment module reads of this device: its push service (Firebase Cloud Messaging), its
 * push token and its identifier (the Android ID, as no app can read the IMEI).
 */
class DeviceStateProvider(private val context: Context) : TokenService, DeviceIdProvider {

    override fun getMessagingService(): Single<ServiceMode> = Single.just(ServiceMode.FCM)

    override fun getPushToken(): Single<String> = Single.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.tryOnError(it) }
    }

    override fun provide(): dj0.t_2<Optional<String>> = dj0.Interop.single(Single.fromCallable {
        Optional.ofNullable(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
    })
}
