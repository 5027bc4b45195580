package app.pellelio.observers

import com.galnobex.wallet_dashboard.ui.PelleLioViewModel

/** The send button's tap: the send flow is asked for. */
class NavigateAction(private val viewModel: PelleLioViewModel) : () -> Unit {
    override fun invoke() {
        viewModel._sendClicked.m(Unit)
    }
}
