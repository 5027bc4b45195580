/*
 * Raises the presenter's customerSupportCall event once for each Right value it receives. A Left
 * of any type is dropped without effect.
 */
package app.notification.router

import app.either2.Either
import io.reactivex.rxjava3.functions.Consumer
import app.livedata.setUnitValue

internal class SignalEmitter(private val notificationPresenter: NotificationPresenter) : Consumer<Either<*, *>> {
    override fun accept(value: Either<*, *>) {
        val result = value
        if (result is Either.Right) {
            notificationPresenter.mutableCustomerSupportCall.setUnitValue()
        }
    }
}
