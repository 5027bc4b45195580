/*
 * Drives payment activation for the wallet SDK: activatePayments uses the stored flags and the
 * digitized card count to choose between a fresh SDK setup and a reset followed by a new
 * digitization, then initializes the SDK, reads the PIN and sets up MPA with a replenish listener
 * registered on the Wul card-manager listener list. Two state flows are kept: a private internal
 * State, claimed by compare-and-set so only one run activates, and the public DigitizationState
 * that the UI observes. A collector started at construction copies each internal state into the
 * public flow, while updateState writes the public flow directly. A cancellation noticed at any
 * yield point marks payments activated and resets the SDK before it is rethrown.
 */
package com.galnobex.ui.payment.digitization

import app.api.service.DigitizationApi
import app.pas.callbacks.CardReplenishListener
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager
import com.galnobex.GalnoBex
import com.galnobex.mpsdk.api.io.CardStatus
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import app.device.DeviceInfoProvider
import app.api.service.DigitizationApi as TokenService
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import logging.AppLogger
import app.either2.Either as Outcome
import app.payment.activation.PinDependencies
import storage.PreferencesStore
import app.result.ResultWrapper
import retrofit2.awaitResponse
import app.settings2.AppPreferences
import app.wallet.PaymentModuleFactory
import kotlin.time.Duration.Companion.minutes
import java.util.concurrent.CancellationException

/**
 * Constructor properties are already set when the field initializers run, which
 * determineInitialState relies on when it reads sharedPrefs. The scope supplies the context for
 * the collector started in init.
 */
class PaymentsActivationService (
    val digitizationService: DigitizationApi,
    val paymentModuleFactory: PaymentModuleFactory,
    val tokenService: TokenService,
    val deviceInfoProvider: DeviceInfoProvider,
    prefs: PreferencesStore,
    private val sharedPrefs: AppPreferences,
    private val pinDependencies: PinDependencies,
    val scope: CoroutineScope,
) {

    /**
     * Declared before `state` because that initializer reads digitizationState.value.
     * determineInitialState only returns PENDING or DIGITIZE_COMPLETE, so the public flow starts
     * at one of those two values.
     */
    private val mutableDigitizationState = MutableStateFlow(determineInitialState())

    /// the state holder for interactions between the activation flow and the ui.
    val digitizationState: StateFlow<PaymentsActivationManager.DigitizationState> = mutableDigitizationState

    /// The state holder for internal state changes
    private val state: MutableStateFlow<State> = MutableStateFlow(
        when (digitizationState.value) {
            // Only the PENDING and DIGITIZE_COMPLETE arms can match at construction, so `state`
            // starts as PENDING or SUCCESS. The other arms keep the when exhaustive.
            PaymentsActivationManager.DigitizationState.PENDING -> State.PENDING
            PaymentsActivationManager.DigitizationState.SDK_INITIALIZED,
            PaymentsActivationManager.DigitizationState.MPA_SETUP_COMPLETE,
            -> State.IN_PROGRESS
            PaymentsActivationManager.DigitizationState.DIGITIZE_COMPLETE -> State.SUCCESS
            PaymentsActivationManager.DigitizationState.SDK_FAILED,
            PaymentsActivationManager.DigitizationState.DIGITIZE_FAILED,
            -> State.FAIL
        },
    )

    /**
     * Assigned only by setupMpa. Reading it before a run reaches that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardReplenishListener: CardReplenishListener

    /**
     * resetDigitization runs its blocking Retrofit call on this factory's io dispatcher.
     */
    val dispatcherFactory: DispatcherFactory = DefaultDispatcherFactory

    val stateJob = SupervisorJob()

    /**
     * Adding stateJob replaces the Job in scope's context, so the collector below belongs to
     * stateJob, which has no parent. Cancelling stateJob stops that collector.
     */
    private val serviceScope = CoroutineScope(scope.coroutineContext + stateJob)

    init {
        AppLogger.debug("observe internal state")
        // StateFlow delivers the current value first and then each distinct later value, skipping
        // values that change faster than they are collected. This loop therefore overwrites the
        // public state every time `state` changes, including values written earlier by
        // updateState. Example: after updateState(DIGITIZE_FAILED), a later move of `state` to
        // IN_PROGRESS puts SDK_INITIALIZED back.
        serviceScope.launch {
            state.collect { internalState ->
                AppLogger.verbose("internal state = $internalState")
                when (internalState) {
                    State.PENDING -> {
                        mutableDigitizationState.value = PaymentsActivationManager.DigitizationState.PENDING
                    }

                    State.IN_PROGRESS -> {
                        mutableDigitizationState.value =
                            PaymentsActivationManager.DigitizationState.SDK_INITIALIZED
                    }

                    State.SUCCESS -> {
                        mutableDigitizationState.value =
                            PaymentsActivationManager.DigitizationState.DIGITIZE_COMPLETE
                    }

                    State.FAIL -> {
                        mutableDigitizationState.value =
                            PaymentsActivationManager.DigitizationState.DIGITIZE_FAILED
                    }
                }
            }
        }
    }

    suspend fun digitize() {
        AppLogger.debug("digitize")

        invalidateAndYield()

        // awaitResponse suspends until the call completes. A non-2xx reply arrives as an
        // unsuccessful Response handled below, while a transport failure is thrown out of
        // digitize.
        val result = digitizationService.digitize().awaitResponse()

        if (result.isSuccessful) {
            AppLogger.debug("digitize success")
            // The safe call skips this flag when the notification module returns no preferences.
            paymentModuleFactory.getNotificationModule().getSharedPreferences()?.putBoolean("PAYMENT_STATE", true)
            paymentModuleFactory.getCardModule().setWalletState(CardStatus.ACTIVATED)
            sharedPrefs.setNfcEnabled(true)
            sharedPrefs.setPaymentActivated(true)
            // Success leaves the public state unchanged here.
            AppLogger.debug("waiting for mpsdk callback")
        } else {
            AppLogger.info("digitization: FAILED")
            sharedPrefs.setNfcEnabled(false)
            sharedPrefs.setPaymentActivated(false)
            paymentModuleFactory.getCardModule().setWalletState(CardStatus.ACTIVATED)
            // Failure writes only the public flow; `state` keeps its value, so activatePayments
            // still treats the run as claimed.
            updateState(PaymentsActivationManager.DigitizationState.DIGITIZE_FAILED)
        }
    }

    suspend fun resetDigitization() {
        AppLogger.debug("reset digitization")
        val getPinResultPromise =
            withContext(dispatcherFactory.io) {
                // execute blocks its thread, hence the io dispatcher. A transport failure is
                // thrown from here.
                tokenService.resetDigitization().execute()
            }

        if (getPinResultPromise.isSuccessful) {
            // A successful reset continues through the same SDK init, PIN and MPA path as a first
            // activation.
            initSDKBeforeSetupMPA()
        } else {
            AppLogger.info("reset digitization: FAILED - (${getPinResultPromise.code()}) ${getPinResultPromise.raw().message}")
            updateState(PaymentsActivationManager.DigitizationState.SDK_FAILED)
            // This call is not wrapped in runCatching, so an SDK init failure here propagates out
            // of resetDigitization and past the handlers in activatePayments.
            GalnoBex.instance.initWalletSdk()
            paymentModuleFactory.getCardModule().setWalletState(CardStatus.ACTIVATED)
        }
    }

    private suspend fun setupMpa(pin: String) {
        AppLogger.debug("setup MPA")

        invalidateAndYield()

        // initSDKBeforeSetupMPA sets SDK_INITIALIZED just before calling here. Any other public
        // value makes the call return without registering a listener or touching the SDK.
        if (digitizationState.value != PaymentsActivationManager.DigitizationState.SDK_INITIALIZED) {
            AppLogger.wtf("attempt to setup MPA before SDK initialization")
            AppLogger.debug("cancel setup MPA")
            return
        }

        // A new listener is built on each call, and its handlers hold this service so they can
        // report back to it.
        val replenishListener = CardReplenishListener()
        replenishListener.successCallback = ReplenishSuccessHandler(this@PaymentsActivationService)
        replenishListener.failureCallback = ReplenishFailureHandler(this@PaymentsActivationService)

        AppLogger.debug("add cardManagerEventHandler to WulInstanceManager.walletCardManagerEventListener")
        val walletCardManagerEventListener = WulInstanceManager.getInstance().getWalletCardManagerEventListener()

        // Locking the list itself makes the contains check and the add one step for any code that
        // synchronizes on the same list.
        synchronized(walletCardManagerEventListener.listeners) {
            walletCardManagerEventListener.run {
                if (!listeners.contains(replenishListener)) {
                    listeners.add(replenishListener)
                }
            }
        }

        this.cardReplenishListener = replenishListener

        val paymentModule = PaymentModuleImpl.getInstance()

        coroutineScope {
            // getInstance is force-unwrapped, so a null module throws NullPointerException before
            // MPA setup starts.
            setupMpa(paymentModule!!, pin)
            // Reached only when the two-argument setupMpa returns without throwing.
            updateState(PaymentsActivationManager.DigitizationState.MPA_SETUP_COMPLETE)
        }
    }

    suspend fun activatePayments() {
        // Checks for cancellation before the timeout starts; a cancelled caller resets the SDK
        // here.
        invalidateAndYield()

        try {
            // The one-minute limit covers SDK init, the PIN read and MPA setup. Expiry cancels the
            // block and lands in the TimeoutCancellationException handler.
            withTimeout(1.minutes) {
                AppLogger.debug("activating payments")

                // `state` starts from the value mapped from determineInitialState and leaves
                // PENDING once a run claims it, so only one run takes the activation branch.
                val currentInternalState = state.value
                AppLogger.debug("internalState=$currentInternalState")

                when (currentInternalState) {
                    State.PENDING -> {
                        // compareAndSet lets only one concurrent caller move PENDING to
                        // IN_PROGRESS, which the collector then publishes as SDK_INITIALIZED. This
                        // class never writes PENDING back, so later calls take the branch below
                        // even after a failure.
                        if (!state.compareAndSet(State.PENDING, State.IN_PROGRESS)) {
                            AppLogger.debug("Payments activation already started.")
                            return@withTimeout
                        }
                        // Reaching PENDING with the activated flag set means determineInitialState
                        // found no digitized cards. The SDK is then reset and digitization redone
                        // instead of a fresh setup.
                        if (sharedPrefs.isPaymentActivated()) {
                            resetMpsdk()
                            AppLogger.debug("payments already activated, but no digitized cards. reset.")
                            resetDigitization()
                        } else {
                            try {
                                initSDKBeforeSetupMPA()
                            } catch (e: Throwable) {
                                // A timeout is a CancellationException, so rethrowing it here lets
                                // it reach the TimeoutCancellationException handler instead of
                                // becoming an ActivationException. A missing PIN, by contrast, is
                                // wrapped.
                                if (e is CancellationException) throw e
                                AppLogger.logThrowable(e)
                                throw ActivationException(e)
                            }
                        }
                    }

                    State.IN_PROGRESS,
                    State.SUCCESS,
                    State.FAIL,
                    -> {
                        AppLogger.debug("Payments activation is either in progress or finished. currentInternalState = $currentInternalState")
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            AppLogger.info("Payments activation timed out.")
            // Both handlers write only the public flow; `state` stays IN_PROGRESS.
            updateState(PaymentsActivationManager.DigitizationState.DIGITIZE_FAILED)
        } catch (e: ActivationException) {
            AppLogger.info("Payments activation failed due to an error during MPSDK initialization.")
            updateState(PaymentsActivationManager.DigitizationState.DIGITIZE_FAILED)
        }
    }

    private fun determineInitialState(): PaymentsActivationManager.DigitizationState {
        AppLogger.debug("determine initial state")
        val initialState =
            when {
                !sharedPrefs.isPaymentActivated() -> PaymentsActivationManager.DigitizationState.PENDING

                // Example: the activated flag is true but Wul.getCardManager() returns null. The
                // count defaults to 0, so the state is PENDING, which sends activatePayments down
                // the reset path.
                sharedPrefs.isPaymentActivated() &&
                    (Wul.getCardManager()?.digitizedCardCount ?: 0) == 0 -> {
                    PaymentsActivationManager.DigitizationState.PENDING
                }

                sharedPrefs.isPaymentActivated() -> {
                    PaymentsActivationManager.DigitizationState.DIGITIZE_COMPLETE
                }

                else -> PaymentsActivationManager.DigitizationState.PENDING
            }
        AppLogger.debug("initial state determined - $initialState")
        return initialState
    }

    private suspend fun initSDKBeforeSetupMPA() {
        AppLogger.debug("init MPSDK")

        invalidateAndYield()

        // runCatching turns any throwable, cancellation included, into false. A failure therefore
        // returns normally with SDK_FAILED instead of throwing to activatePayments.
        val initialisationResult = runCatching { GalnoBex.instance.initWalletSdk() }.isSuccess
        AppLogger.debug("MPSDK initialized=$initialisationResult")

        if (!initialisationResult) {
            AppLogger.info("init MPSDK: FAILED")
            AppLogger.debug("set wallet state as ACTIVATED")
            updateState(PaymentsActivationManager.DigitizationState.SDK_FAILED)
            paymentModuleFactory.getCardModule().setWalletState(CardStatus.ACTIVATED)
            return
        }

        // Must come before setupMpa, whose guard requires exactly SDK_INITIALIZED.
        updateState(PaymentsActivationManager.DigitizationState.SDK_INITIALIZED)

        val getPinResultPromise =
            withContext(pinDependencies.logger.default()) {
                pinDependencies.readPin()
            }

        // A null PIN result throws IllegalStateException. On the first-activation path in
        // activatePayments, that becomes an ActivationException and DIGITIZE_FAILED.
        val result = ResultWrapper(getPinResultPromise ?: run {
            AppLogger.info("PIN not available")
            throw IllegalStateException("PIN not available")
        })

        when (val pinResult = result.result) {
            is Outcome.Right -> {
                val pin = pinResult.value
                AppLogger.debug("PIN retrieved")
                setupMpa(pin)
            }

            is Outcome.Left -> {
                // A Left only logs; the public state stays SDK_INITIALIZED and no listener is
                // registered.
                AppLogger.info("PIN retrieval fail ${pinResult.value}")
            }
        }
    }

    fun updateState(newState: PaymentsActivationManager.DigitizationState) {
        AppLogger.verbose("update state $newState")
        // Writes only the public flow and leaves the internal `state` as it is. The collector
        // overwrites this value the next time `state` changes.
        mutableDigitizationState.value = newState
    }

    fun setDigitizationState(newState: PaymentsActivationManager.DigitizationState) = updateState(newState)

    // The states under the names the manager reads when it observes them again after a reset.
    val internalState: StateFlow<State> get() = state
    /**
     * Writing PENDING through this is what lets activatePayments claim a new run, since this class
     * never sets it back.
     */
    val mutableInternalState: MutableStateFlow<State> get() = state
    val mutableState: MutableStateFlow<PaymentsActivationManager.DigitizationState> get() = mutableDigitizationState

    /**
     * Re-reads the flags and the card count on each call without writing either flow.
     */
    fun computeState() = determineInitialState()

    /// Yields to let a pending cancellation surface; on cancellation the mpsdk is reset.
    private suspend fun invalidateAndYield() {
        try {
            // yield throws if the current job is already cancelled, so cancellation is noticed at
            // each step that calls this.
            yield()
        } catch (e: CancellationException) {
            AppLogger.wtf("digitization process is cancelled")
            AppLogger.debug("setting payments as activated")
            // With the flag true and no digitized cards, the next computed state is PENDING with
            // the flag set. activatePayments then resets the SDK and redoes digitization rather
            // than running a fresh setup.
            sharedPrefs.setPaymentActivated(true)
            AppLogger.debug("Reset mpsdk")
            resetMpsdk()
            throw e
        }
    }

    private fun resetMpsdk() {
        AppLogger.debug("resetting mpsdk")
        // mcbp is read before Wul and the instance manager are reset, and is skipped when null.
        val mcbp = WulInstanceManager.getInstance().mcbp
        if (mcbp != null) {
            AppLogger.debug("resetting mcbp to uninitialized state")
            mcbp.resetToUninitializedState()
        }
        AppLogger.debug("resetting Wul")
        Wul.reset()
        WulInstanceManager.getInstance()?.run {
            AppLogger.debug("resetting WulInstanceManager")
            reset()
        }
    }

    /**
     * The collector in init maps PENDING, IN_PROGRESS, SUCCESS and FAIL to PENDING,
     * SDK_INITIALIZED, DIGITIZE_COMPLETE and DIGITIZE_FAILED.
     */
    enum class State {
        PENDING,
        IN_PROGRESS,
        SUCCESS,
        FAIL,
    }

    /**
     * Carries non-cancellation failures from the first-activation path so activatePayments can
     * report them as DIGITIZE_FAILED.
     */
    class ActivationException(cause: Throwable) : Exception(cause)

    companion object {
        /** Clears the stored activation flags, so the state computed next starts from PENDING. */
        fun resetFlags() = AppPreferences().run {
            // Uses its own AppPreferences instance and leaves the flows of any existing service
            // unchanged.
            setPaymentActivated(false)
            setNfcEnabled(false)
        }
    }
}
