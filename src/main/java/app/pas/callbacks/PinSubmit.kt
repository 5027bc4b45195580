/*
 * Wraps PIN encryption in an rxSingle, maps the result with BytesResultMapper and routes it to a
 * StringResultConsumer built from requestSupplier and onResult. The observer handed to single.a is
 * also returned to the caller.
 */
package app.pas.callbacks

import com.galnobex.mpsdk.impl.PaymentModuleImpl
import security.EncryptUseCase

fun PaymentModuleImpl<*>.submitPin(
    pin: ByteArray,
    encryptWithPASPKUseCase: EncryptUseCase,
    onResult: (String) -> Unit,
    requestSupplier: () -> Unit
): mj0.f_2<*> {
    val encryptedPin = kotlinx.coroutines.rx3.rxSingle { encryptWithPASPKUseCase(pin) }
    val single = sj0.l_2(encryptedPin, BytesResultMapper()::invoke)
    // onResult receives the value through !!, so a null value at this point throws.
    val observer = mj0.f_2(StringResultConsumer<Any>(requestSupplier) { onResult(it!!) }, kj0.a_2.e)
    single.a(observer)
    return observer
}
