/*
 * Declares two no-argument callbacks, onRetry and onCancel, with no shared state.
 */
package screens

interface LoadingCallbacks {
    fun onRetry()
    fun onCancel()
}
