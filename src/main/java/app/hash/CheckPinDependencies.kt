/*
 * Bundles what CheckPinLambda reads during a PIN check: repository, block encryptor, local-PIN
 * query, decryptor, and a dispatcher factory fixed to DefaultDispatcherFactory.
 */
package app.hash

import androidx.appcompat.app.b0_2
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import crypto.DataDecryptor
import security.CipherOperation
import support.PinBlockEncryptor

class CheckPinDependencies(
    val pinRepository: PinRepository,
    val pinProvider: PinBlockEncryptor,
    val pinSettings: b0_2,
    val hasPINLocallyUseCase: HasPinLocallyUseCase,
    pinCipher: DataDecryptor
) {
    val dispatcher: DispatcherFactory = DefaultDispatcherFactory
    /**
     * Kept as the DataDecryptor it is handed.
     */
    val pinCipher: DataDecryptor = pinCipher
}
