/*
 * Mirrors the decrypting service in encrypt mode with the loaded key: storeKey builds one Cipher,
 * wrapKey runs doFinal on it, and wrapKeyRx defers wrapKey into a single through ByteCryptoSource.
 */
package crypto

import app.callbacks2.ErrorResultMapper
import app.security.CipherProvider
import app.either2.Either
import dj0.t_2 as Single2
import io.reactivex.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import sj0.a_2 as RxSingle
import sj0.n_2 as MappedSingle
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


    /**
     * Throws IllegalStateException until storeKey has run.
     */
    override fun wrapKey(scope: CryptoScope<out KeyStoreSource>, data: ByteArray): ByteArray =
        cipher?.doFinal(data) ?: throw IllegalStateException("Service not initialized.")

    @Suppress("UNCHECKED_CAST")
    override fun wrapKeyRx(scope: CryptoScope<*>, data: ByteArray): MappedSingle<Either<ApiResult<AccountErrorSource>, ByteArray>> {
        // Schedulers.from wraps a lambda executor that hands each runnable to
        // scheduler.scheduleDirect, turning this older Scheduler type into an RxJava 3 scheduler.
        val scheduler: Scheduler? = LazyHolders.firstLazy
        val single: Single2<Either<ApiResult<AccountErrorSource>, ByteArray>> = RxSingle(
            ByteCryptoSource(
                this,
                scope as CryptoScope<out KeyStoreSource>,
                data
            )
        )
        // Only switch the subscription thread when a scheduler is available
        val scheduled = if (scheduler != null) single.subscribeOn(Schedulers.from { scheduler.scheduleDirect(it) }) else single
        // MappedSingle turns a failure into Either.Left(GenericError) using ErrorResultMapper.
        return MappedSingle(scheduled) { ErrorResultMapper(4).apply(it) as Either<ApiResult<AccountErrorSource>, ByteArray> }
    }

    override fun storeKey(scope: CryptoScope<out KeyStoreSource>, iv: ByteArray?) {
        // Returns early once a cipher exists, so a later scope or IV does not replace the first
        // initialization; when iv is null the cipher is initialized without parameters.
        if (cipher != null) return
        cipher = cipherFactory(scope.context.cipherTransformation).apply {
            if (iv != null) {
                init(Cipher.ENCRYPT_MODE, scope.context.loadKey(scope), IvParameterSpec(iv))
            } else {
                init(Cipher.ENCRYPT_MODE, scope.context.loadKey(scope))
            }
        }
    }
}
