/*
 * Screen whose view model is built from the launching intent. The Parceler-wrapped "arguments"
 * extra is unwrapped and fed to a state provider. That provider goes into the factory
 * ViewModelProvider uses to create a DualTextViewModel.
 */
package com.galnobex.core.generic_phyre_screen.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.galnobex.core.generic_phyre_screen.GenericPhyreInfoArguments
import factory.ContactlessProfileFactory
import generic.GenericActivity
import app.generic.GenericPhyreInfoStateProvider
import org.parceler.Parcels
import app.ui2.DualTextViewModel
import app.ui2.ScreenViewModel

open class GenericPhyreInfoActivity : GenericActivity() {

    /**
     * ViewModelProvider returns an existing DualTextViewModel for this activity if one is stored,
     * so the factory only matters on first creation.
     */
    final override fun createViewModel(lifecycleOwner: LifecycleOwner): ScreenViewModel {
        val arguments = Parcels.unwrap<GenericPhyreInfoArguments>(intent.getParcelableExtra("arguments"))

        val provider = GenericPhyreInfoStateProvider(arguments)
        val factory = ContactlessProfileFactory(provider)

        return ViewModelProvider(this, factory)[DualTextViewModel::class.java]
    }
}
