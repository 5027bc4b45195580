/*
 * Sets the top-up success message on the builder and enables auto-close, with OnRetryAction for
 * this fragment run as the close action.
 */
package app.topup2

import com.galnobex.R
import com.galnobex.core.daldalix.SuccessStateBuilder

class ShowTopUpSuccessState(private val fragment: TopUpWithCardFragment) :
    Function1<SuccessStateBuilder, Unit> {
    override fun invoke(builder: SuccessStateBuilder) {
        builder.setPrimaryMessageRes(R.string.top_up_successful)
        builder.autoClose = true
        builder.autoCloseAction = OnRetryAction(fragment)
    }
}
