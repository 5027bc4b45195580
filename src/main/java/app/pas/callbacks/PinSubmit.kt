package app.pas.callbacks

import com.galnobex.mpsdk.impl.PaymentModuleImpl
import security.EncryptUseCase

/**
 * Encrypts the PIN and passes the mapped result to onResult. Returns the subscribed observer so
 * the caller keeps a handle.
 */
fun PaymentModuleImpl.submitPin(
    pin: ByteArray,
    encryptWithPASPKUseCase: EncryptUseCase,
    onResult: (Any?) -> Unit,
    requestSupplier: RequestSupplier
): mj0.f_2<*> {
    val encryptedPin = aq.d.l1 { encryptWithPASPKUseCase(pin) }
    val single = sj0.l_2(encryptedPin, BytesResultMapper()::invoke)
    val observer = mj0.f_2(StringResultConsumer(requestSupplier, onResult), kj0.a_2.e)
    single.a(observer)
    return observer
}
