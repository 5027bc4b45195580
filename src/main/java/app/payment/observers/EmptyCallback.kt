/*
 * Function object taking no arguments whose invocation does nothing at all.
 */
package app.payment.observers

class EmptyCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }

}
