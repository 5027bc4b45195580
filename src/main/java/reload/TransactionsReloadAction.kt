package reload

import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

/** Runs when a transactions reload ends, however it ends: loading is over. */
class TransactionsReloadAction(private val model: BasePelleLioViewModel) : () -> Unit {
    override fun invoke() {
        model._isLoading.m(false)
    }
}
