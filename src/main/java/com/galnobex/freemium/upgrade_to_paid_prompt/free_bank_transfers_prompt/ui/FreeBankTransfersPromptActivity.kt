/*
 * Screen for the free bank transfers prompt. It gives its base activity a PlanViewModel built by
 * the injected factory, and its layout setup does nothing.
 */
package com.galnobex.freemium.upgrade_to_paid_prompt.free_bank_transfers_prompt.ui

import androidx.lifecycle.ViewModelProvider
import banktransfer2.BankTransferPromptViewModel
import banktransfer2.HiltActivityBase
import javax.inject.Inject
import app.plans.upgrade.PlanViewModel

class FreeBankTransfersPromptActivity : HiltActivityBase<PlanViewModel>() {

    override val screenName = "FreeBankTransfersPromptActivity"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * ViewModelProvider scopes the instance to this activity. viewModelFactory is lateinit, so it
     * must be injected before this runs or reading it throws.
     */
    override fun createViewModel(): PlanViewModel = ViewModelProvider(this, viewModelFactory)
        .get(BankTransferPromptViewModel::class.java)

    override fun setupLayout() {

    }
}
