/*
 * Forwards each Boolean it receives straight to the wrapped callback and adds no logic of its own.
 */
package app.issuecard.ui

internal class BooleanCallbackWrapper(val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback.invoke(value)
    }
}
