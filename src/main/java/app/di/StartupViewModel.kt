/*
 * Runs the startup decision sequence and reports each outcome through LiveData events that the
 * screen observes. A PIN result or onUnlockNotRequired leads to checkForUpdates. That call zips
 * the remote app update info with the stored soft-update dismissal flag, maps the pair to an
 * AppUpdate and, on the main thread, either posts a soft or hard update prompt or proceeds.
 * Proceeding emits homeRequest for a logged-in user, otherwise a landing tutorial flag read from
 * shared preferences. Every subscription goes to disposeInOnCleared, and the public dependencies
 * and _landingTutorialState let the handler classes in this package work against this view model.
 */
package app.di

import androidx.lifecycle.MutableLiveData
import analytics3.MoEngageIdentity
import analytics3.MoEngageLog
import app.either2.Either
import app.livedata.call
import app.livedata2.SingleEventMutableLiveData
import app.reactive2.toEitherSingle
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.settings2.AppPreferences
import app.telemetry.LogSink
import app.vignettes4.VignettesPrefsManager
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.network.SessionManager
import com.galnobex.phyre_app_updates.data.network.contract.AppUpdatePlatform
import com.galnobex.phyre_app_updates.domain.model.AppUpdate
import com.galnobex.phyre_app_updates.domain.model.AppUpdateType
import configuration.GetConfigurationUseCase
import credit.state.DaldaLix
import credit.state.DaldaLixBuilder
import domain.profile.ProfileFlowProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.BiFunction
import logging.Timber
import update.dismiss.DismissedFlagMapper
import update.dismiss.UnitResultMapper
import update.prompt.AppUpdateResultMapper
import update.prompt.GetAppUpdatesUseCase
import update.prompt.SetSoftUpdateDismissedUseCase
import update.prompt.SoftUpdateZipper
import landetro.IsVelreNixEnabledUseCase
import landetro.VelreNixRepository

/**
 * Several dependencies are public because the handler classes in this package, such as
 * PinAuthenticatedHandler, reach them through the view model.
 */
class StartupViewModel(
    private val getAppUpdatesUseCase: GetAppUpdatesUseCase,
    private val setSoftUpdateDismissedUseCase: SetSoftUpdateDismissedUseCase,
    private val resourceManager: ResourceProvider,
    val sessionManager: SessionManager,
    private val sharedPrefs: AppPreferences,
    val getConfigurationUseCase: GetConfigurationUseCase,
    val vignettesPrefsManager: VignettesPrefsManager,
    val isVelreNixEnabledUseCase: IsVelreNixEnabledUseCase,
    val velreNixRepository: VelreNixRepository,
    val profileFlowProvider: ProfileFlowProvider,
    val moEngageLogger: LogSink<MoEngageLog, MoEngageIdentity>
) : BaseViewModel() {
    /**
     * Set to true only in onUserAuthenticated on a correct PIN; nothing in this class resets it.
     */
    var pinVerified = false

    /** Set while the PIN prompt is up, so that a resume does not ask for it again. */
    var isUnlockScreenShown = false

    /**
     * Each event pairs a private mutable field that this class writes with a public field for
     * observers.
     */
    private val _promptEvents = SingleEventMutableLiveData<DaldaLix>()
    val promptEvents: SingleEventMutableLiveData<DaldaLix> = _promptEvents
    /**
     * Unlike its neighbours this is a plain MutableLiveData, so an observer that attaches later
     * receives the last Unit again.
     */
    private val _loginNavigation = MutableLiveData<Unit>()
    val loginNavigation: MutableLiveData<Unit> = _loginNavigation
    private val _landingNavigation = SingleEventMutableLiveData<Unit>()
    val landingNavigation: SingleEventMutableLiveData<Unit> = _landingNavigation
    private val _homeNavigation = SingleEventMutableLiveData<Unit>()
    val homeNavigation: SingleEventMutableLiveData<Unit> = _homeNavigation

    /**
     * Internal rather than private so that PinAuthenticatedHandler can fire it after the
     * post-unlock work.
     */
    internal val _landingTutorialState = SingleEventMutableLiveData<Unit>()
    val landingTutorialState: SingleEventMutableLiveData<Unit> = _landingTutorialState
    /**
     * Carries true when the landing tutorial still has to be shown and false once it was
     * completed, as decided in proceedAfterUpdate.
     */
    private val _landingTutorialFlag = SingleEventMutableLiveData<Boolean>()
    val landingTutorialFlag: SingleEventMutableLiveData<Boolean> = _landingTutorialFlag

    private val _loginRequest = SingleEventMutableLiveData<Unit>()
    val loginRequest: SingleEventMutableLiveData<Unit> = _loginRequest
    private val _homeRequest = SingleEventMutableLiveData<Unit>()
    val homeRequest: SingleEventMutableLiveData<Unit> = _homeRequest

    /**
     * The unlock flag is cleared before branching so a later resume may prompt again. A correct
     * PIN re-enables the network helper and runs checkForUpdates(true), which sends the user home
     * when no hard update stops it. A wrong PIN asks for login.
     */
    fun onUserAuthenticated(isSuccess: Boolean) {
        Timber.w("onUserAuthenticated - PIN correct = ${isSuccess.toString()}")
        isUnlockScreenShown = false
        if (isSuccess) {
            pinVerified = true
            GalnoBex.instance.networkHelper.setNetworkEnabled(true)
            checkForUpdates(true)
        } else {
            _loginRequest.call()
        }
    }

    /**
     * Without a PIN prompt startup goes on as after one: home for a logged-in user, the landing
     * tutorial otherwise.
     */
    fun onUnlockNotRequired(isUserLoggedIn: Boolean) = checkForUpdates(isUserLoggedIn)

    /**
     * The isAppResume argument is passed unchanged to proceedAfterUpdate, where it decides home
     * versus landing tutorial, so true means the user is treated as logged in.
     */
    @Suppress("HardCodedStringLiteral")
    fun checkForUpdates(isAppResume: Boolean) {
        Timber.w("check for updates")
        val repository = getAppUpdatesUseCase.repository
        // toEitherSingle turns the request into a Single of Either, which the subscriber below
        // checks for Right and Left.
        val appUpdate = repository.api.getAppUpdates(AppUpdatePlatform.ANDROID).toEitherSingle()
        val dismissedFlagMapper = DismissedFlagMapper(repository)
        // Stored dismissal flag, false when nothing has been stored yet
        val softUpdateDismissed = repository.dataStore.a()
            .map(dismissedFlagMapper::invoke)
            .first(Either.Right(false))
            .doOnError { Timber.e(it) }
            .onErrorReturnItem(Either.Right(false))
        val zipper = SoftUpdateZipper()
        val resultMapper = AppUpdateResultMapper()
        // zipWith waits for one value from both Singles before combining them, so the prompt
        // decision always sees the update info and the dismissal flag together.
        appUpdate
            .zipWith(softUpdateDismissed, BiFunction { update, dismissed -> zipper(update, dismissed) })
            .map { resultMapper(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateResult ->
                (updateResult as? Either.Right<*>)?.let { right ->
                    val data = right.value as AppUpdate
                    Timber.w("check for updates completed")
                    Timber.d("required update: ${data.requiredUpdate}")
                    // Any type other than SOFT, HARD and NONE does nothing, so no navigation event
                    // is posted for it.
                    when (data.requiredUpdate) {
                        AppUpdateType.SOFT -> {
                            // postValue delivers the prompt on the main thread; the builder is
                            // fully configured before build() produces the DaldaLix.
                            _promptEvents.postValue(
                                DaldaLixBuilder().also {
                                    it.setAutoDismiss(false)
                                    it.resourceId = R.drawable.ic_prompt_update
                                    it.withDaldaLixTextValues {
                                        primaryMessage =
                                            resourceManager.getString(R.string.update_required_message)
                                        secondaryMessage =
                                            resourceManager.getString(R.string.in_app_updates_immediate_info_dialog_message)
                                    }
                                    it.withDaldaLixButtonValues {
                                        primaryButtonText =
                                            resourceManager.getString(R.string.app_needs_update_action_update)
                                        // The update button fires loginNavigation and reports true
                                        // to the prompt.
                                        primaryEnabledProvider = {
                                            _loginNavigation.call()
                                            true
                                        }

                                        secondaryButtonText =
                                            resourceManager.getString(R.string.in_app_updates_flexible_ready_dialog_negative_button)
                                        // The second button's provider always returns false and
                                        // triggers no event of its own.
                                        secondaryEnabledProvider = { false }
                                    }
                                    // Dismissing the soft prompt proceeds at once and then stores
                                    // the dismissal through the data store's b transform with
                                    // markSoftUpdateDismissed. The write result is mapped by
                                    // UnitResultMapper, errors are only logged, and the
                                    // subscription is tied to the view model's lifetime.
                                    it.onDismiss = {
                                        proceedAfterUpdate(isAppResume)
                                        val dismissRepository = setSoftUpdateDismissedUseCase.repository
                                        disposeInOnCleared(
                                            dismissRepository.dataStore
                                                .b { preferences ->
                                                    dismissRepository.markSoftUpdateDismissed(preferences)
                                                }
                                                .map { result -> UnitResultMapper(result) }
                                                .doOnError { error -> Timber.e(error) }
                                                .subscribe()
                                        )
                                    }
                                }.build()
                            )
                        }

                        // The hard prompt reuses the soft texts but has only the update button,
                        // and dismissing it requests login, so this path never reaches
                        // proceedAfterUpdate.
                        AppUpdateType.HARD -> _promptEvents.postValue(
                            DaldaLixBuilder().also {
                                it.setAutoDismiss(false)
                                it.resourceId = R.drawable.ic_prompt_update
                                it.withDaldaLixTextValues {
                                    primaryMessage =
                                        resourceManager.getString(R.string.update_required_message)
                                    secondaryMessage =
                                        resourceManager.getString(R.string.in_app_updates_immediate_info_dialog_message)
                                }
                                it.withDaldaLixButtonValues {
                                    primaryButtonText =
                                        resourceManager.getString(R.string.app_needs_update_action_update)
                                    primaryEnabledProvider = {
                                        _loginNavigation.call()
                                        true
                                    }
                                }
                                it.onDismiss = { _loginRequest.call() }
                            }.build()
                        )

                        AppUpdateType.NONE -> {
                            proceedAfterUpdate(isAppResume)
                        }

                        else -> Unit
                    }
                }
                (updateResult as? Either.Left<*>)?.let {
                    // A failed check does not block startup: it proceeds with the same flag as
                    // when no update exists.
                    Timber.wtf("check for update failed. proceed.")
                    proceedAfterUpdate(isAppResume)
                }
            }
            .also { disposeInOnCleared(it) }
    }

    /**
     * For a user who is not logged in, the stored completion flag defaults to false. On a fresh
     * install nothing is stored, so true is posted, meaning the tutorial is due; once the flag is
     * stored as true, false is posted.
     */
    private fun proceedAfterUpdate(isUserLogged: Boolean) {
        Timber.w("proceed after update")
        if (isUserLogged) {
            Timber.w("user logged in. proceed to app.")
            _homeRequest.call()
        } else {
            Timber.w("user NOT logged in. redirect to login.")
            Timber.w("redirect not logged user")
            if (sharedPrefs.preferences.getBoolean("was_landing_tutorial_completed", false)) {
                _landingTutorialFlag.postValue(false)
            } else {
                _landingTutorialFlag.postValue(true)
            }
        }
    }
}
