/*
 * Adapts a single-argument Kotlin function to the ij0.e_2 consumer interface, so a lambda can be
 * passed where that consumer is expected. Each accepted value goes straight to the wrapped
 * function, except for kinds 5 and 6, which hand both the function and the value to SessionManager
 * instead.
 */
package app.lifecycle3

import app.creditcard.TopUpPresenter
import com.galnobex.network.SessionManager

class ConsumerDispatcher(action: (Any?) -> Any?, kind: Int) : ij0.e_2<Any?> {

    private val action: (Any?) -> Any?
    private val kind: Int

    init {
        this.action = action
        this.kind = kind
    }

    // kind selects which of the wrapped callbacks runs
    override fun accept(arg: Any?) {
        // Any kind outside 0 to 13 falls to the else branch and calls the function directly.
        // LifecycleTracker builds this with kind 0, so its reporter is invoked directly.
        when (kind) {
            0 -> action.invoke(arg)
            1 -> action.invoke(arg)
            2 -> action.invoke(arg)
            3 -> action.invoke(arg)
            4 -> action.invoke(arg)
            5 -> SessionManager.forwardCleanUpStep3(action, arg)
            6 -> SessionManager.forwardCleanUpStep15(action, arg)
            7 -> action.invoke(arg)
            8 -> action.invoke(arg)
            9 -> action.invoke(arg)
            10 -> action.invoke(arg)
            11 -> {
                val decimal = TopUpPresenter.ZERO
                action.invoke(arg)
            }
            12 -> action.invoke(arg)
            13 -> action.invoke(arg)
            else -> action.invoke(arg)
        }
    }
}
