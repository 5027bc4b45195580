/*
 * View holder for a triple-text row whose layout is bound to a ResourceStateHolder built from the
 * given resource provider.
 */
package app.velrenix.invoices

import androidx.lifecycle.LifecycleOwner
import app.databinding.TripleTextBinding
import app.resources.ResourceProvider

class ActionHolder(
    binding: TripleTextBinding,
    resourceManager: ResourceProvider,
    lifecycleOwner: LifecycleOwner
) : InvoiceViewHolder<TripleTextBinding>(binding) {

    val binder = ResourceStateHolder(resourceManager)

    init {
        with(binding) {
            // With a lifecycle owner set, bound LiveData values update the views.
            setLifecycleOwner(lifecycleOwner)
            setPresenter(binder)
        }
    }
}
