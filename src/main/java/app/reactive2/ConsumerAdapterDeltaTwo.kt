/*
 * Hands each accepted value to the SavePinAction, viewed as a one-argument function, and drops its
 * return value.
 */
package app.reactive2

import app.pin.reset.PinResetCallback.SavePinAction

class ConsumerAdapterDeltaTwo(action: SavePinAction) : ij0.e_2<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val action = action as Function1<Any?, Any?>

    override fun accept(t: Any?) { action.invoke(t) }
}
