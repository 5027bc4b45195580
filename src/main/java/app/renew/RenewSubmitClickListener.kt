/*
 * The secondary button subscribes to contactSupportUseCase's user-state stream, passes results to
 * ContactSupportResultConsumer, and hands the subscription to the view model to dispose of when it
 * is cleared.
 */
package app.renew

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.payment_cards.renew.ui.RenewPaymentCardActivity

class RenewSubmitClickListener(private val activity: RenewPaymentCardActivity) :
    DaldaLixDialogFragment.SecondaryButtonListener {

    override fun onButtonClick() {
        val viewModel = activity.viewModel

        val single = viewModel.contactSupportUseCase
            .createUserStateStream()
            .f(fj0.a_2.a())

        val consumer = ContactSupportResultConsumer<Any>(viewModel)
        val observer = mj0.f_2<Any>(consumer, kj0.a_2.e)

        // Each click makes a new subscription.
        single.a(observer)
        viewModel.disposeInOnCleared(observer as io.reactivex.rxjava3.disposables.Disposable)
    }
}
