/*
 * Wires the binding to a credit status view model when the holder is constructed. The binding
 * receives the view model as its state, and three caller-supplied observers are registered on the
 * view model's streams against the given lifecycle owner. No methods follow, so all of the wiring
 * happens once, in init.
 */
package app.credits.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.databinding.DonationProgressBinding
import com.galnobex.credits.pay.domain.model.OverdueRepaymentInfo
import com.galnobex.domain.money.Money
import credit.state.DaldaLix
import credit.ui.CreditStatusView
import util.InstallmentPaidHandler
import util.Pair2
import java.time.LocalDate

class InstallmentPayBinder(
    lifecycleOwner: LifecycleOwner,
    binding: DonationProgressBinding,
    val viewModel: CreditStatusView,
    payInstallmentObserver: Observer<InstallmentPaidHandler<String, Money, Boolean>>,
    payOverdueInstallmentObserver: Observer<Pair2<LocalDate, OverdueRepaymentInfo>>,
    daldaLixValuesObserver: Observer<in DaldaLix>
) : BaseBindingViewHolder<DonationProgressBinding>(binding) {

    init {
        // The state is set before any observer is attached, so the binding already holds the view
        // model when a stream first delivers a value.
        binding.setState(viewModel)
        viewModel.pendingEvents.observe(lifecycleOwner, payInstallmentObserver)
        // The overdue-payment observer is fed from rejectedEvents, receiving each value as a Pair2
        // of a LocalDate and an OverdueRepaymentInfo.
        viewModel.rejectedEvents.observe(lifecycleOwner, payOverdueInstallmentObserver)
        viewModel.creditItems.observe(lifecycleOwner, daldaLixValuesObserver)
    }
}
