/*
 * Hosts the promo code requirements flow. It reads a RequirementsItem from its launch Intent,
 * decides whether every load and pay action is done, and lets RequirementsMetObserver show either
 * the redeemed screen or the requirements screen. Injection fills viewModelFactory before the
 * ViewModel is obtained, and the observer is attached before the toggle value is set.
 */
package com.galnobex.ui.promocode.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import binding.inflateAndBind
import com.galnobex.R
import javax.inject.Inject
import org.parceler.Parcels
import promocode2.BaseActivity
import promocode2.ToggleViewModel

class PromoCodeRequirementsActivity : BaseActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    companion object {
        val requirementsContract = PromoCodeRequirementsContract()
    }

    // The requirements and redeemed screens are Hilt fragments: they take their injector from this activity's component.
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ToggleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factory is already set before anything in
        // the superclass's onCreate could ask for it.
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)

        inflateAndBind<androidx.databinding.ViewDataBinding>(R.layout.activity_promo_code_requirements)

        if (savedInstanceState == null) {
            val requirements: RequirementsItem? =
                Parcels.unwrap<RequirementsItem>(intent.getParcelableExtra<Parcelable>("key-extra-requirements"))
            if (requirements == null) {
                return
            }

            viewModel = ViewModelProvider(this, viewModelFactory).get(ToggleViewModel::class.java)
            viewModel.toggle.observe(this, RequirementsMetObserver(requirements, this))

            // all is true on an empty list, so one done load action with no pay actions gives true
            // and the redeemed screen.
            val requirementsMet =
                requirements.redemptionRequirements.loadActions.all { it.done } && requirements.redemptionRequirements.payActions.all { it.done }
            viewModel.mutableToggle.value = requirementsMet
        }
    }
}
