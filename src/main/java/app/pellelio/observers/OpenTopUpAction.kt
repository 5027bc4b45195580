package app.pellelio.observers

import com.galnobex.wallet_dashboard.ui.PelleLioViewModel

/** The receive button's (and the card prompt's) tap: the top-up flow is asked for. */
class OpenTopUpAction(private val viewModel: PelleLioViewModel) : () -> Unit {
    override fun invoke() {
        viewModel._onReceiveClick.m(Unit)
    }
}
