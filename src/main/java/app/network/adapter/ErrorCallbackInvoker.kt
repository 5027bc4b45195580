/*
 * Passes the value of a Left result to the adapter's onErrorCallback and ignores anything else.
 */
package app.network.adapter

import app.either2.Either

class ErrorCallbackInvoker(
    private val callAdapter: FlowResultCallAdapter<Any?, Any?>
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        (result as? Either.Left<*>)?.let { callAdapter.onErrorCallback(it.value) }
    }
}
