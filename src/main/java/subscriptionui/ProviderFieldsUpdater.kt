package subscriptionui

import app.either2.Either
import com.galnobex.utility_bills.domain.model.UtilityProviderField
import com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Puts each loaded set of provider fields on the view model; a failure changes nothing. */
class ProviderFieldsUpdater(private val viewModel: AddVelreNixSubscriptionViewModel) : Consumer<Any> {
    override fun accept(result: Any) {
        val pair = (result as? Either.Right<*>)?.value as? Pair<*, *> ?: return
        @Suppress("UNCHECKED_CAST")
        viewModel.mutableFields.m(pair.first as List<UtilityProviderField>)
    }
}
