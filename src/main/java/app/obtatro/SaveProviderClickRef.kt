package app.obtatro

import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and the `onSaveProviderClick()V` signature describe a no-argument method; invoke calls
 * it on the given view model.
 */
class SaveProviderClickRef(viewModel: ObtaTroSubscriptionViewModel) : FunctionReferenceImpl(0, viewModel, ObtaTroSubscriptionViewModel::class.java, "onSaveProviderClick", "onSaveProviderClick()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as ObtaTroSubscriptionViewModel).onSaveProviderClick()
    }
}
