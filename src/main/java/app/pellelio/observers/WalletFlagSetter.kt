/*
 * Ignores its event, which may be null, and sets mediatorVisible to true on every call.
 */
package app.pellelio.observers

import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel

class WalletFlagSetter(model: PelleLioViewModel) :
    Function1<Any?, Unit> {
    val viewModel: BasePelleLioViewModel =
        model

    override fun invoke(event: Any?) {
        viewModel.mediatorVisible.setValue(true)
    }
}
