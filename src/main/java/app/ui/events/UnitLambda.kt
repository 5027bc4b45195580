/*
 * Function object that takes a ThrowableHolder and does nothing when invoked.
 */
package app.ui.events

import deeplink2.ThrowableHolder

object UnitLambda : (ThrowableHolder) -> Unit {
    override fun invoke(throwableHolder: ThrowableHolder) {
    }
}
