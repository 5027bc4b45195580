/*
 * Runs one of two actions chosen by id. With 0 it selects the tab at index 2 of the hosting
 * TopUpActivity's tab layout; any other id reloads the balances.
 */
package app.topup2

import com.galnobex.ui.payment.top_up.TopUpActivity

internal class TabSelectRunnable(
    private val fragment: TopUpWithCardFragment,
    private val id: Int,
) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                // Throws if the fragment is detached or hosted elsewhere; a missing tab index
                // makes the select a no-op.
                val activity = fragment.activity as TopUpActivity
                val binding = activity.binding

                (binding.tabLayout.getTabAt(2)?.select())
            }
            else -> {
                fragment.loadBalances()
            }
        }
    }
}
