/*
 * Starts sign-up once device data, a token and a messaging service are available. A null token
 * reports UNKNOWN_ERROR to the callback and starts nothing else. Otherwise, the auth service,
 * request id and encryption use case are taken from the payment module. The PIN is then encrypted,
 * hex-encoded and fed through PasRequestMapper into the signUp call. The outcome goes to a
 * PinChangeErrorHandler that routes success to PhoneCheckHandler, mapped codes to ResultDispatcher
 * and all other failures to ModuleResultAction.
 */
package app.pas.callbacks

import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.mpsdk.pasapi.legacy.SignUpBody
import device.DeviceInfo
import app.wallet.ServiceMode as MessagingService
import auth.SignUpParams

class PinSubmitAction(
    private val owner: PaymentModuleImpl<*>.SignUpFlow,
    private val callback: SignUpParams,
    private val phoneNumber: String,
    private val country: String,
    private val currency: String,
    private val pin: ByteArray,
    private val paymentItems: List<String>?
) : ij0.e_2<fk0.o_2<DeviceInfo, String?, MessagingService>> {
    override fun accept(t: fk0.o_2<DeviceInfo, String?, MessagingService>) {
        val (deviceInfo, token, messagingService) = t
        when (token) {
            // Without a token, no encryption or network call is started.
            null -> callback.onError(MPSDKError.UNKNOWN_ERROR)
            else -> {
                val paymentModule = owner.module
                val service = PaymentModuleImpl.getAuthRetrofitService(paymentModule)
                val uuid = PaymentModuleImpl.getAuthUserTokenOf(paymentModule)
                val pubKeyUC = PaymentModuleImpl.getEncryptWithPASPKUseCase(paymentModule)
                val phoneCheckHandler = PhoneCheckHandler(owner, callback)
                val errorCodeHandler = ResultDispatcher(callback, 0)
                val failureHandler = ModuleResultAction(owner, callback)

                // rxSingle is cold, so the encryption runs only when the chain built on it is
                // subscribed.
                val encryptedPin = kotlinx.coroutines.rx3.rxSingle { pubKeyUC(pin) }
                // A Left from encryption passes through both mappers unchanged and skips the
                // network; a Right becomes the hex string that PasRequestMapper places in the
                // SignUpBody.
                val signUp = sj0.h_2(
                    sj0.l_2(encryptedPin, ByteArrayToStringMapper()::invoke),
                    PasRequestMapper(
                        service,
                        phoneNumber,
                        country,
                        currency,
                        deviceInfo,
                        token,
                        messagingService,
                        paymentItems,
                        uuid
                    )::invoke
                ).f(fj0.a_2.a())

                val signUpErrorHandler = PinChangeErrorHandler<Any?>(
                    onFailure = { failureHandler.invoke() },
                    onValue = { phoneCheckHandler.invoke(it) },
                    onError = { errorCodeHandler.invoke(it) }
                )
                // The unchecked cast only changes the static type; PinChangeErrorHandler checks
                // and casts each value itself.
                @Suppress("UNCHECKED_CAST")
                signUp.a(mj0.f_2(signUpErrorHandler, kj0.a_2.e) as dj0.v_2<Any?>)
            }
        }
    }
}
