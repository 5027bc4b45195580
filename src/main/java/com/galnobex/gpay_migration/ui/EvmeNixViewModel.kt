/*
 * Keeps the migration screen's state in one nullable flow: null before the first load, then Data
 * or Error from reloadState, then Finished once emitResult runs. migrationUiState and uiState both
 * return that same MutableStateFlow. reloadState fetches the migration step on viewModelScope and
 * logs a screen-initiated event on success. A failure becomes an Error dialog whose buttons may be
 * rebuilt to act on this view model. emitResult records the outcome that the activity later turns
 * into its result.
 */
package com.galnobex.gpay_migration.ui

import app.either2.Either
import analytics3.AnalyticsEvent
import analytics4.LogFactory
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.viewModelScope
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import credit.state.ErrorDialogFactory
import credit.state.ErrorValuesBuilder
import result.ApiResult
import errors.AccountErrorSource
import credit.state.GenericErrorValues
import app.analytics.events2.GooglePayStateAnalyticsLog
import gpay.migration.GetEvmeNixStateUseCase
import gpay.migration.MigrationDependencies
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.telemetry.LogSink
import payments.cards.digital.PaymentCardsHolder as GetPaymentCardsUseCase
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class EvmeNixViewModel(
    private val migrationStateUseCase: GetEvmeNixStateUseCase,
    val getCardGPayStatusUseCase: MigrationDependencies,
    val resourceManager: ResourceProvider,
    val getPaymentCardsUseCase: GetPaymentCardsUseCase,
    internal val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {

    internal val mutableMigrationUiState = MutableStateFlow<EvmeNixUiState?>(null)
    val migrationUiState get() = mutableMigrationUiState
    /**
     * Last load launched; reloadState reads it to keep two loads from running at once.
     */
    private var reloadJob: Job? = null

    val uiState = mutableMigrationUiState

    internal val cardStatusPolicy: DispatcherFactory = DefaultDispatcherFactory

    internal fun reloadState() {
        val job = reloadJob
        // While a load is still active this call does nothing; a completed or cancelled job lets a
        // new load start.
        if (job != null && job.isActive) {
            return
        }

        reloadJob = viewModelScope.launch {
            val newState = when (val result = coroutineScope { migrationStateUseCase.getState() }) {
                is Either.Left -> {
                    // A failure becomes an Error state built from result.value; a success becomes
                    // Data.
                    val errorDialogModel = ErrorDialogFactory.dialogForStateDefault(
                        apiResult = result.value as ApiResult<AccountErrorSource>,
                        resourceManager = resourceManager
                    )

                    // A dialog with no button values is used as is. Otherwise only the buttons are
                    // replaced, and text, modality, autoDismiss, closeable and type are copied.
                    if (errorDialogModel.daldaLixButtonValues != null) {
                        // Rebuild the error values with button values bound to this view model
                        val safeErrorModal = GenericErrorValues(
                            isModal = errorDialogModel.isModal,
                            daldaLixTextValues = errorDialogModel.daldaLixTextValues,
                            daldaLixButtonValues = ErrorValuesBuilder().apply { withDaldaLixButtonValues(StateButtonValuesBuilder(this@EvmeNixViewModel)) }.buttonValues,
                            autoDismiss = errorDialogModel.autoDismiss,
                            closeable = errorDialogModel.closeable,
                            type = errorDialogModel.type
                        )

                        EvmeNixUiState.Error(daldaLixValues = safeErrorModal)
                    } else {
                        EvmeNixUiState.Error(errorDialogModel)
                    }
                }
                is Either.Right -> {
                    val migrationState = result.value
                    analyticsLogger.writeLog(
                        LogFactory.create("GPay Screen Initiated", GooglePayStateAnalyticsLog(migrationState))
                    )
                    // Data gets the same migration state that was just logged.
                    EvmeNixUiState.Data(migrationState = result.value)
                }
            }

            dp0.a_2.a.b("GPay migration UI state: $newState")
            // Published only after the analytics event, so observers see Data after it has been
            // logged.
            mutableMigrationUiState.value = newState
        }
    }

    /**
     * Finished keeps a step only when the current state is Data, taken through
     * MigrationStateSelector. A null state or any other state gives a null step.
     */
    internal fun emitResult(result: EvmeNixResult) {
        val currentMigrationUiState = mutableMigrationUiState.value
        // Read the migration step held by the current UI state, if there is one
        val migrationState = if (currentMigrationUiState != null) {
            (currentMigrationUiState as? EvmeNixUiState.Data)?.let(MigrationStateSelector)
        } else {
            null
        }
        // Replaces any current state, even an earlier Finished, so the latest call decides the
        // result.
        mutableMigrationUiState.value = EvmeNixUiState.Finished(migrationState = migrationState, result)
    }

}
