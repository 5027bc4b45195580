/*
 * Acts on the primary button according to the current migration step, and only while the screen
 * shows Data. A null state or any other state ignores the click. Steps one, four and five end the
 * flow through emitResult: Canceled, AddCardToGPay and CreatePaymentCard, with four and five
 * logging an analytics event first. Step two logs and sets SetGPayAsDefaultNFCPaymentApp, then
 * goes straight back to Data. Step three launches RequestSetDefaultCardCoroutine.
 */
package com.galnobex.gpay_migration.ui

import analytics4.LogFactory
import androidx.lifecycle.viewModelScope
import app.analytics.events2.AnalyticsBaseLog
import app.analytics.events2.AnalyticsBaseLogAlt
import app.analytics.events2.AnalyticsBaseLogAltTwo
import kotlinx.coroutines.launch
import app.gpay.migration.MigrationDestination

internal class PrimaryButtonClickHandler(
    private val host: BaseEvmeNixActivity,
) : () -> Unit {

    override fun invoke() {
        val viewModel = host.viewModel

        // Null means no load has finished yet, so the click is dropped.
        val currentState = viewModel.uiState.value ?: return
        dp0.a_2.a.b("onPrimaryButtonClick - currentState = $currentState")

        when (currentState) {
            is EvmeNixUiState.Data -> {
                val migrationState = currentState.migrationState
                when (migrationState) {
                    // In step one the primary button ends the flow the same way cancel does.
                    MigrationDestination.MigrationStepOne ->
                        viewModel.emitResult(EvmeNixResult.Canceled)
                    MigrationDestination.MigrationStepTwo -> {
                        with(viewModel) {
                            analyticsLogger.writeLog(LogFactory.create("GPay Set NFC Payment Method as Default", AnalyticsBaseLogAltTwo))
                            // StateFlow conflates values, so a collector can miss this state
                            // because the next line replaces it at once.
                            mutableMigrationUiState.value = EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp(
                                migrationState = migrationState,
                            )
                            mutableMigrationUiState.value = EvmeNixUiState.Data(migrationState = migrationState)
                        }
                    }
                    MigrationDestination.MigrationStepThree -> {
                        dp0.a_2.a.b("requestSetGPayCardAsDefaultInGPay")
                        // Launching on viewModelScope ties the request to the view model's
                        // lifetime rather than the activity's.
                        viewModel.viewModelScope.launch(block = RequestSetDefaultCardCoroutine(viewModel, migrationState))
                    }
                    MigrationDestination.MigrationStepFour -> {
                        viewModel.analyticsLogger.writeLog(LogFactory.create("GPay Add Card", AnalyticsBaseLog))
                        viewModel.emitResult(EvmeNixResult.AddCardToGPay)
                    }
                    MigrationDestination.MigrationStepFive -> {
                        viewModel.analyticsLogger.writeLog(LogFactory.create("GPay Get Card", AnalyticsBaseLogAlt))
                        viewModel.emitResult(EvmeNixResult.CreatePaymentCard)
                    }
                }
            }
            is EvmeNixUiState.SetCardAsDefaultInGPay,
            is EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp,
            is EvmeNixUiState.Finished,
            is EvmeNixUiState.Error,
            -> Unit // Nothing to do
        }
    }

}
