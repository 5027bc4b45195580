/*
 * View holder for the payment summary row. It binds the layout to an InvoicesStateHolder and
 * forwards each value that holder's pendingEvent emits to the onInvoicePayClicked callback.
 */
package app.velrenix.invoices

import androidx.lifecycle.LifecycleOwner
import app.resources.ResourceProvider
import app.databinding.ButtonTextBinding2
import velrenix.invoices.model.DueInvoice
import currency.MoneyFormatter

class SummaryHolder(
    binding: ButtonTextBinding2,
    resourceManager: ResourceProvider,
    lifecycleOwner: LifecycleOwner,
    private val onInvoicePayClicked: (Boolean) -> Unit
) : InvoiceViewHolder<ButtonTextBinding2>(binding) {

    val binder = InvoicesStateHolder(resourceManager)

    init {
        with(binding) {
            setLifecycleOwner(lifecycleOwner)
            setViewModel(binder)
            // Observing with the given lifecycle owner stops delivery once that owner is
            // destroyed.
            binder.pendingEvent.observe(lifecycleOwner) {
                onInvoicePayClicked(it)
            }
        }
    }

    /**
     * A null item leaves the earlier values in place but still flushes the bindings, so pending
     * changes reach the views at once.
     */
    fun bind(item: DueInvoice?, loading: Boolean) {
        item?.let {
            binder.mutableLoading.value = loading
            binder.mutableTitle.value = MoneyFormatter.formatMoney(it.money)
            binder.mutableSubtitle.value = it.number
        }
        binding.executePendingBindings()
    }
}
