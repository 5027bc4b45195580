/*
 * Declares a single notification with no arguments, onFinished, for implementers to receive.
 */
package unlock.ui

interface UnlockCallback {
    fun onFinished()
}
