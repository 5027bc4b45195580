/*
 * Adapts a single-argument function to the ij0.e_2 consumer interface, like ConsumerDispatcher but
 * with a different kind table. Kinds 8 and 9 hand the function and the value to SessionManager,
 * and every other kind invokes the function directly.
 */
package app.lifecycle3

import com.galnobex.network.SessionManager

class ConsumerRouter(action: (Any?) -> Any?, kind: Int) : ij0.e_2<Any?> {

    private val action: (Any?) -> Any?
    private val kind: Int

    init {
        this.action = action
        this.kind = kind
    }

    // kind selects which of the wrapped callbacks runs
    override fun accept(arg: Any?) {
        // LifecycleTracker creates this with kind 0, so an accepted value reaches the
        // ThrowableReporter directly. The function's return value is discarded.
        when (kind) {
            0 -> action.invoke(arg)
            1 -> action.invoke(arg)
            2 -> action.invoke(arg)
            3 -> action.invoke(arg)
            4 -> action.invoke(arg)
            5 -> action.invoke(arg)
            6 -> action.invoke(arg)
            7 -> action.invoke(arg)
            8 -> SessionManager.forwardCleanUpStep5(action, arg)
            9 -> SessionManager.forwardCleanUpStep19(action, arg)
            10 -> action.invoke(arg)
            11 -> action.invoke(arg)
            12 -> action.invoke(arg)
            13 -> action.invoke(arg)
            14 -> action.invoke(arg)
            15 -> action.invoke(arg)
            16 -> action.invoke(arg)
            17 -> action.invoke(arg)
            18 -> action.invoke(arg)
            else -> action.invoke(arg)
        }
    }
}
