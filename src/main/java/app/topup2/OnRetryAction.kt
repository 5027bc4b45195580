/*
 * Retry callback that reloads the fragment's balances and returns true on every call.
 */
package app.topup2

import kotlin.jvm.internal.Lambda

internal class OnRetryAction(
    private val fragment: TopUpWithCardFragment,
) : Lambda<Boolean>(0),
    Function0<Boolean> {

    override fun invoke(): Boolean {

        fragment.loadBalances()
        return true
    }
}
