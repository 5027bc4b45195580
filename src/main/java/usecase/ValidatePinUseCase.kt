package usecase

import app.effect.fold.either
import app.either2.Either
import app.hash.ByteTransform
import app.hash.CheckPinDependencies
import app.hash.CheckPinLambda
import app.security.cryptoscope.CryptoScope
import errors.Failure
import security.KeyStoreSource

/**
 * Checks an entered PIN: [pinValues] are the entered keys' encrypted values and [ignoreList] their
 * nonces made by [keychain]; Right tells whether the PIN matches (see CheckPinLambda).
 */
class ValidatePinUseCase(private val dependencies: CheckPinDependencies) {
    suspend operator fun invoke(
        ownerCtx: CryptoScope<out KeyStoreSource>,
        keychain: ByteTransform,
        pinValues: List<ByteArray>,
        ignoreList: List<ByteArray>,
    ): Either<Failure<*>, Boolean> = either {
        CheckPinLambda(ownerCtx, dependencies, keychain, pinValues, ignoreList).checkPin(this)
    }
}
