package app.pellelio.observers

import com.galnobex.wallet_dashboard.ui.PelleLioViewModel

/** The third button's tap: the P2P send screen is asked for. */
class P2pLimitsTapHandler(private val viewModel: PelleLioViewModel) : () -> Unit {
    override fun invoke() {
        viewModel._showPhySendFragment.m(Unit)
    }
}
