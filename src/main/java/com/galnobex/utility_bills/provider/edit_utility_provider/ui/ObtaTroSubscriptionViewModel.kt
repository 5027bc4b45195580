/*
 * Drives a screen that edits the alias of one utility bill subscription. onSubscriptionLoaded
 * stores the loaded subscription and sets the alias baseline, the title and a field list with the
 * alias field first. save sends the trimmed edited alias through the provider use case, and
 * handleResult turns the outcome into a success or error state. Dismissing the success state emits
 * SavedChanges. onCancelRequested compares the trimmed edit against the baseline and either emits
 * a dialog request or CanceledSaveChanged. save does nothing until a successful load has set
 * subscription.
 */
package com.galnobex.utility_bills.provider.edit_utility_provider.ui

import analytics3.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import com.galnobex.R
import com.galnobex.transactions.domain.model.mapToApiError
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.provider.edit_utility_provider.data.network.contract.EditProviderBody
import com.galnobex.utility_bills.provider.edit_utility_provider.domain.model.EditField
import com.galnobex.utility_bills.provider.edit_utility_provider.domain.model.ObtaTroProviderUseCase
import dialogs.DialogValues
import dialogs.dialogValues
import app.obtatro.ProviderDialogConfigurer
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import fj0.a_2
import app.livedata2.SingleEventMutableLiveData
import app.landetro.UtilityBillProviderLabelEditedLog
import app.velrenix.mapping.ResourceManagerDelegate
import oj0.f0_2
import oj0.n0_2
import oj0.n_2
import logging.Timber as ApiErrorParser
import reactive.withMinLoadingTime
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLix
import state.DaldaLixBuilder
import credit.state.LoadingValuesBuilder
import velrenix.subscriptions.SubscriptionFlowFactory
import app.telemetry.LogSink
import tracking.toAnalyticsEvent

class ObtaTroSubscriptionViewModel(
    private val resourceManager: ResourceProvider,
    private val coroutineScope: ResourceManagerDelegate,
    private val updateProviderUseCase: ObtaTroProviderUseCase,
    private val scheduler: SubscriptionFlowFactory,
    private val analyticsLogger: LogSink<AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>
) : BaseViewModel(), ResourceProvider by resourceManager {

    /** Loads the subscription whose fields this screen edits. */
    val subscriptionFieldsLoader: SubscriptionFlowFactory get() = scheduler

    /**
     * Set only by a successful onSubscriptionLoaded; while null, save sends no request.
     */
    var subscription: UtilityBillSubscription? = null

    /**
     * Baseline for change detection in onCancelRequested; it is replaced by the trimmed edit after
     * each successful save.
     */
    var originalAlias: String? = null

    private val _alias = MutableLiveData<String?>()
    @JvmField val alias: MutableLiveData<String?> = _alias

    private val _title = MutableLiveData<String>()
    @JvmField val title: MutableLiveData<String> = _title

    private val _fields = MutableLiveData<List<EditField>>()
    val fields: MutableLiveData<List<EditField>> = _fields

    private val _navigation = SingleEventMutableLiveData<DialogValues>()
    val navigation: SingleEventMutableLiveData<DialogValues> = _navigation

    /**
     * Carries loading, success and error states, each built through the DaldaLix builders.
     */
    private val _state =
        SingleEventMutableLiveData<DaldaLix>()

    val state: SingleEventMutableLiveData<DaldaLix> = _state

    private val _loading = MutableLiveData<Boolean>()
    @JvmField val loading: MutableLiveData<Boolean> = _loading

    private val _result = SingleEventMutableLiveData<ManageUbProviderResult>()
    val result: SingleEventMutableLiveData<ManageUbProviderResult> = _result

    /**
     * Same instance that is placed at index 0 of fields, so the alias is read from here when
     * saving or cancelling.
     */
    var editedAlias: EditField.Alias? = null

    fun save() {
        // Only the alias is sent, trimmed, so " Home " is sent as "Home"; with no alias field the
        // body's alias is null.
        val body = EditProviderBody(
            alias = editedAlias?.value?.trim()
        )

        // Without a loaded subscription the whole save is skipped, and no loading or error state
        // is shown.
        subscription?.let { subscription ->
            val request = updateProviderUseCase.updateVelreNixProvider(
                subscription.id,
                body
            ).withMinLoadingTime(800L).x(a_2.a())
            // Show the loading state as soon as the request is subscribed to
            val withLoading = n_2(request) {
                _state.value = LoadingValuesBuilder().build()
            }.x(a_2.a())
            // Failures are turned into a left result so they reach handleResult too
            val withErrors = n0_2(withLoading) { throwable: Throwable ->
                Either.Left(mapToApiError(ApiErrorParser, throwable, throwable, null))
            }
            // Every outcome, whether a success or a mapped failure, ends up in handleResult.
            disposeInOnCleared(withErrors.B({ handleResult(it) }, f0_2.INSTANCE))
        }
    }

    private fun handleResult(result: Either<ApiError<*>, UtilityBillSubscription>) {
        if (result is Either.Right) {
            val subscription = result.value
            // The analytics event pairs the previous baseline with the alias returned by the
            // server, so it must run before originalAlias is overwritten below.
            analyticsLogger.log(
                toAnalyticsEvent(
                    UtilityBillProviderLabelEditedLog(
                        originalAlias,
                        subscription.alias
                    )
                )
            )
            // Updating the baseline means a later cancel with no further edits exits directly
            // instead of showing the dialog.
            originalAlias = editedAlias?.value?.trim()
            _state.value = DaldaLixBuilder().run {
                withDaldaLixTextValues {
                    primaryMessage = this@ObtaTroSubscriptionViewModel.getValue(
                        R.string.utility_bills_edit_provider_success
                    )
                }
                // SavedChanges is emitted only once the success message is dismissed, not when the
                // request finishes.
                onDismiss = {
                    _result.value = ManageUbProviderResult.SavedChanges
                }
                build()
            }
        }
        // Every error, whatever its content, shows the same generic message and emits no result,
        // so the user stays on the screen and can retry.
        if (result is Either.Left) {
            ConsumableResult<ApiError<*>>()
            val error = result.value
            _state.value = ErrorValuesBuilder().run {
                withDaldaLixTextValues {
                    primaryMessage = this@ObtaTroSubscriptionViewModel.getValue(
                        R.string.utility_bills_edit_provider_error
                    )
                }
                build()
            }
        }
    }

    /** Where the edited subscription is read from. */
    val subscriptionRepository: SubscriptionFlowFactory get() = scheduler

    fun onLoadingStarted() {
        _loading.value = true
    }

    /** A failed read shows the screen's error message. */
    fun onLoadingFailed(error: Throwable) {
        // A failed read clears the loading flag before the error is shown.
        _loading.value = false
        _state.value = ErrorValuesBuilder().run {
            withDaldaLixTextValues {
                primaryMessage = this@ObtaTroSubscriptionViewModel.getValue(R.string.utility_bills_edit_provider_error)
            }
            build()
        }
    }

    /** The read subscription: its title, the alias field first and then its info fields; the alias is the cancel baseline. */
    fun onSubscriptionLoaded(result: Either<ApiError<AccountErrorSource>, UtilityBillSubscription>) {
        _loading.value = false
        // A Left result shows the error and returns early, leaving subscription unset.
        val loaded = (result as? Either.Right)?.value ?: run {
            _state.value = ErrorValuesBuilder().run {
                withDaldaLixTextValues {
                    primaryMessage = this@ObtaTroSubscriptionViewModel.getValue(R.string.utility_bills_edit_provider_error)
                }
                build()
            }
            return
        }
        subscription = loaded
        // The baseline may be null; onCancelRequested treats null and "" as equal.
        originalAlias = loaded.alias
        _alias.value = loaded.alias
        _title.value = loaded.provider.name
        // A missing alias becomes an empty editable value.
        val aliasField = EditField.Alias(name = null, value = loaded.alias ?: "")
        editedAlias = aliasField
        // For example, a subscription with two info fields yields three entries, with the alias at
        // index 0.
        _fields.value = listOf(aliasField) + loaded.fields.map { EditField.InfoField(name = it.name, value = it.value) }
    }

    fun onCancelRequested() {
    val newValue = editedAlias?.value?.trim()
    // Both sides fall back to "" and the edit is trimmed, so baseline null with edit "  " or
    // baseline "Home" with edit "Home " counts as unchanged.
    if ((originalAlias ?: "") != (newValue ?: "")) {
        // A real change emits a one-off dialog request built with this view model, instead of
        // leaving at once.
        _navigation.value = dialogValues(ProviderDialogConfigurer(this))
    } else {
        _result.value = ManageUbProviderResult.CanceledSaveChanged
    }
    }
}
