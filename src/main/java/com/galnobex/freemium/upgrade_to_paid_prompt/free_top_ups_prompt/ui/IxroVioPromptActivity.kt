/*
 * Top-ups prompt screen whose view model is an IxroVioPromptViewModel. The view model comes from
 * the factory that Hilt injects into this entry point, and layout setup does nothing.
 */
package com.galnobex.freemium.upgrade_to_paid_prompt.free_top_ups_prompt.ui

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.topups.IxroVioPromptViewModel
import topups.TopUpsPromptActivityBase
import app.plans.upgrade.PlanViewModel

@AndroidEntryPoint
class IxroVioPromptActivity : TopUpsPromptActivityBase() {
    override val tag = "IxroVioPromptActivity"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reading the lateinit viewModelFactory before injection throws, so this relies on Hilt having
     * injected it first.
     */
    override fun createViewModel(): PlanViewModel = ViewModelProvider(this, viewModelFactory)
        .get(IxroVioPromptViewModel::class.java)

    override fun setupLayout() {}
}
