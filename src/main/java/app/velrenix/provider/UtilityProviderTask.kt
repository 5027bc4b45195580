/*
 * Runnables that defer work: one pushes a category and flag pair into the view model's
 * categoryExpandedSubject, the other connects a Nexus client with a config and flag.
 */
package app.velrenix.provider

import com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityProviderViewModel
import io.intercom.android.nexus.NexusConfig
import io.intercom.android.nexus.NexusClient as NexusWrapper
import velrenix.providers.CategoryItemData

class UtilityProviderTask(private val categoryItemData: CategoryItemData, private val toBoolean: Boolean, private val chooseUtilityProviderViewModel: Lazy<ChooseUtilityProviderViewModel>) : Runnable{

    override fun run() {
        // Reading the Lazy here resolves the view model at run time if it has not been created
        // yet.
        chooseUtilityProviderViewModel.value.categoryExpandedSubject.accept(Pair(categoryItemData.category, toBoolean))
    }
}

class NexusWrapperTask(private val nexusWrapper: NexusWrapper, private val config: NexusConfig, private val flag: Boolean) : Runnable {

    override fun run() {
        // Intercom's NexusWrapper is package-private: its public connect, through the public base.
        nexusWrapper.connect(config, flag)
    }
}
