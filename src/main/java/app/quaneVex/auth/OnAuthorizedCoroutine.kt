/*
 * Waits for the view model's state flow to reach an Init state that carries a crypto scope owner.
 * It then decodes each hex pin block, encrypts it through the auth use case, joins the encrypted
 * blocks and passes them with SharedUtils.keyBytes to PaymentModuleImpl.encryptForPaymentOnPOS.
 * The result goes back into the view model's mutable state as Authorized, with the scope and the
 * string, or as Error. Encrypted intermediate buffers are zero-filled on both the failure path and
 * the success path.
 */
package app.quaneVex.auth

import analytics.events.SharedUtils
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.security.authentication.dialog.AuthorizationState
import com.galnobex.ui.payment.tap_to_pay.view.fragment.QuaneVexAuthViewModel
import app.security.cryptoscope.CryptoScope
import app.security.cryptoscope.CryptoScopeHolder
import dispatch.dispatcherFor
import app.either2.Either
import encryption.encryptBlock
import flows.firstValue
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import result.ApiResult
import app.security2.KeyPairCryptoContext
import util.fromHex

internal class OnAuthorizedCoroutine(
    private val viewModel: QuaneVexAuthViewModel,
    private val pinBlocks: List<String>
) {
    suspend fun run() {
        // mapNotNull skips every state that is not Init or has a null owner; if firstValue yields
        // null, run returns without changing the state.
        val cryptoScope = viewModel.state
            .mapNotNull { (it as? AuthorizationState.Init)?.cryptoScopeOwner }
            .firstValue() ?: return

        val encryptResult = encryptPin(cryptoScope)

        // Left is cast to ApiResult of AccountErrorSource before it is wrapped in Error.
        when (encryptResult) {
            is Either.Right ->
                viewModel.mutableState.value = AuthorizationState.Authorized(cryptoScope, encryptResult.value)
                is Either.Left ->
                    viewModel.mutableState.value = AuthorizationState.Error(encryptResult.value as ApiResult<errors.AccountErrorSource>)
        }
    }

    private suspend fun encryptPin(
        cryptoScope: CryptoScopeHolder<KeyPairCryptoContext, out CryptoScope<KeyPairCryptoContext>>
    ): Either<ApiResult<*>, String> {
        // The work runs on the dispatcher that dispatcherFor gives for the biometric helper, and
        // run suspends until that work finishes.
        return withContext(viewModel.biometricHelper.dispatcherFor()) {
            val collectedBytes = mutableListOf<ByteArray>()
            // Every block is decoded before any is encrypted; an empty pinBlocks list skips the
            // loop and yields a zero-length concatenation.
            val bytesList = pinBlocks.map { it.fromHex() }
            for (bytes in bytesList) {
                val encryptedPin = viewModel.authUseCase.encryptBlock(cryptoScope.getScope(), bytes)
                when (encryptedPin) {
                    is Either.Left -> {
                        // On the first failing block, the blocks encrypted so far are wiped and
                        // the Left is returned, so the later blocks are never encrypted.
                        collectedBytes.forEach { it.fill(0) }
                        collectedBytes.clear()
                        return@withContext encryptedPin
                    }
                    is Either.Right -> collectedBytes.add(encryptedPin.value)
                }
            }
            try {
                // For three 8-byte blocks, totalLength is 24 and the block at index 2 fills
                // positions 16 to 23.
                val totalLength = collectedBytes.sumOf { it.size }
                val concatenatedBytes = ByteArray(totalLength)
                // Each block is placed at its index times its own size, and wiped after copying
                collectedBytes.forEachIndexed { index, bytes ->
                    bytes.forEachIndexed { i, byte ->
                        concatenatedBytes[bytes.size * index + i] = byte
                        bytes[i] = 0
                    }
                }
                Either.Right(PaymentModuleImpl.encryptForPaymentOnPOS(concatenatedBytes, SharedUtils.keyBytes))
            } finally {
                // Runs whether encryptForPaymentOnPOS returns or throws, so the source blocks end
                // up zeroed in both cases.
                collectedBytes.forEach { it.fill(0) }
                collectedBytes.clear()
            }
        }
    }
}
