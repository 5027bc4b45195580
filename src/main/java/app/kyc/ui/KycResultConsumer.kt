/*
 * Navigates to support when a result is a Right. Any Left is ignored.
 */
package app.kyc.ui

import app.either2.Either
import app.livedata.ConversionUtils
import io.reactivex.rxjava3.functions.Consumer

class KycResultConsumer<T : Any>(private val fragment: VerificationViewModel) : Consumer<T> {
    override fun accept(result: T) {
        // A value that is not an Either throws ClassCastException.
        val t = result as Either<*, *>

        if (t is Either.Right) {
            ConversionUtils.setUnitValue(fragment.mutableNavigateSupportEvent)
        }
    }
}
