package app.payment.activation

import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import kotlin.coroutines.CoroutineContext

/**
 * What payments activation needs to read the payment PIN: the PIN screen hands the PIN in, and the
 * activation service reads it on the default dispatcher of [logger].
 */
class PinDependencies(val logger: Dispatchers) {

    class Dispatchers(private val factory: DispatcherFactory) {
        fun default(): CoroutineContext = factory.default
    }

    /** The payment PIN the user set, until activation has read it. */
    @Volatile
    var pin: String? = null

    /** The PIN, or null when none was handed in. */
    fun readPin(): Either<Throwable, String>? = pin?.let { Either.Right(it) }
}
