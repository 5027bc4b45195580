package app.obtatro

import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ManageUbProviderResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Despite the `navigateBack` signature, invoke only posts CanceledSaveChanged to `mutableResult`
 * and calls nothing else.
 */
class NavigateBackRef(viewModel: ObtaTroSubscriptionViewModel) : FunctionReferenceImpl(0, viewModel, ObtaTroSubscriptionViewModel::class.java, "navigateBack", "navigateBack()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as ObtaTroSubscriptionViewModel).mutableResult.m(ManageUbProviderResult.CanceledSaveChanged)
    }
}
