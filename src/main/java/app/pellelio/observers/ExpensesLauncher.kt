/*
 * Ignores its Unit event and starts ExpensesActivity from the fragment's context; requireContext
 * throws if the fragment is detached.
 */
package app.pellelio.observers

import com.galnobex.ui.expenses.ExpensesActivity
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

internal class ExpensesLauncher
    (val fragment: PelleLioFragment2<BasePelleLioViewModel>) :
    Function1<Unit, Unit> {
    override fun invoke(event: Unit) {
        ExpensesActivity.Companion.start(fragment.requireContext())
    }
}
