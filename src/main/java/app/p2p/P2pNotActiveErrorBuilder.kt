/*
 * Fills an error dialog with the p2p-not-active message, a top-up primary button that keeps the
 * dialog open and goes to SendMoneyTopUpClickHandler, and a cancel button handled by
 * SendMoneyPrimaryClickListener, all sharing one presenter.
 */
package app.p2p

import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder

/**
 * Builder for top up error dialog
 */
class P2pNotActiveErrorBuilder(@JvmField val presenter: SendMoneyPresenter) : (ErrorDialogBuilder) -> Unit {

    override fun invoke(builder: ErrorDialogBuilder) {
        builder.setPrimaryMessageRes(R.string.p2pNotActiveMessage)
        builder.setPrimaryButtonTextRes(R.string.top_up_button_label)
        builder.closeOnPrimaryClick = false
        builder.primaryListener = SendMoneyTopUpClickHandler(presenter)
        builder.setSecondaryButtonTextRes(R.string.cancel)
        builder.secondaryListener = SendMoneyPrimaryClickListener(presenter)
    }

}
