/*
 * This secondary-button handler does nothing when the fragment has no context. Otherwise it
 * re-validates the top-up and subscribes to the user state stream, with results going to a
 * PaymentResultConsumer and the observer kept in the presenter's disposables.
 */
package app.topup2

import android.os.Handler
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import app.creditcard.PaymentResultConsumer

class DelayedRefreshClickListener(private val fragment: TopUpWithCardFragment) :
    DaldaLixDialogFragment.SecondaryButtonListener {
    override fun onButtonClick() {
        if (fragment.context == null) {
            return
        }

        fragment.getPresenter().validateTopUp()
        val presenter = fragment.getPresenter()
        // Load on the main thread and keep the subscription in the presenter's container.
        val single = presenter.preferences.createUserStateStream().f(fj0.a_2.a())
        val consumer = PaymentResultConsumer<Any>(presenter)
        val observer = mj0.f_2(consumer, kj0.a_2.e)
        single.a(observer)
        presenter.disposables.add(observer)
        // Handler() uses the calling thread's looper, and TabSwitchRunnable runs 600 ms later
        // whether or not the stream has emitted.
        Handler().postDelayed(TabSwitchRunnable(fragment, 1), 600)
    }
}
