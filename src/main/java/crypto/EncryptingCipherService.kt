package crypto

import app.callbacks2.ErrorResultMapper
import app.security.CipherProvider
import app.either2.Either
import app.rx.Scheduler
import app.rx.Single2
import app.rx.impl.MappedSingle
import app.rx.impl.RxSingle
import app.security.cryptoscope.CryptoScope
import errors.AccountErrorSource
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import result.ApiResult
import security.KeyStoreSource
import security.KeyWrapperBase
import security2.CipherSpec
import tap.lazy.LazyHolders

class EncryptingCipherService(
    cipherProvider: CipherProvider
) : KeyWrapperBase() {

    private val cipherFactory: (CipherSpec) -> Cipher = cipherProvider
    private var cipher: Cipher? = null


    override fun wrapKey(scope: CryptoScope<out KeyStoreSource>, data: ByteArray): ByteArray =
        cipher?.doFinal(data) ?: throw IllegalStateException("Service not initialized.")

    /**
     * The returned Single encrypts only when subscribed, through ByteCryptoSource calling wrapKey,
     * so storeKey must have run before subscription.
     */
    override fun wrapKeyRx(scope: CryptoScope<out KeyStoreSource>, data: ByteArray): MappedSingle<Either<ApiResult<AccountErrorSource>, ByteArray>> {
        val scheduler: Scheduler? = LazyHolders.firstLazy
        val single: Single2<Either<Throwable, ByteArray>> = RxSingle(
            ByteCryptoSource(
                this,
                scope,
                data
            )
        )
        // Only switch the subscription thread when a scheduler is available
        val scheduled = if (scheduler != null) single.subscribeOn(scheduler) else single
        // MappedSingle turns the Either<Throwable, ByteArray> into
        // Either<ApiResult<AccountErrorSource>, ByteArray> using ErrorResultMapper.
        return MappedSingle(scheduled, ErrorResultMapper(4))
    }

    override fun storeKey(scope: CryptoScope<out KeyStoreSource>, iv: ByteArray?) {
        // Only the first call initialises the cipher; later iv and scope arguments are ignored,
        // and every wrapKey reuses that key and iv.
        if (cipher != null) return
        cipher = cipherFactory(scope.getContext().cipherSpec()).apply {
            if (iv != null) {
                init(Cipher.ENCRYPT_MODE, scope.getContext().loadKey(scope), IvParameterSpec(iv))
            } else {
                init(Cipher.ENCRYPT_MODE, scope.getContext().loadKey(scope))
            }
        }
    }
}
