/*
 * Coordinates ending a user session and wiping its local data. Logout requests from logout(),
 * blockApp(true) and the network controller's session-invalidated hook all go into one shared
 * flow, and a collector started in init handles them. For each request it cancels pending work,
 * resets the account state, emits the splash navigation, then runs cleanUpInternal.
 * cleanUpInternal builds a single Rx Completable: an optional server sign-out, then the local
 * clearing steps, finishing on the main thread. There it releases the isCleaningUp guard and runs
 * the caller's callback plus any callbacks queued by overlapping requests; the landing navigation
 * is emitted only from that completion.
 */
package com.galnobex.network

import analytics3.AnalyticsEvent
import android.content.Context
import android.melon.com.database.core.execution.DBOperationExecutor
import android.preference.PreferenceManager
import result.ApiResult
import pas.api.AuthApi
import app.status.CardStatus
import com.google.android.gms.tagmanager.TagManager
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.mpsdk.api.io.PinRetryError
import crash.AppLogger
import dispatch.dispatcherOf
import app.coroutines.dispatchers.DispatcherFactory
import errors.AccountErrorSource
import app.either2.Either
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.telemetry.LogSink
import app.notifications.core.NotificationRouter
import org.greenrobot.eventbus.EventBus
import app.wallet.PaymentModuleFactory
import app.wallet.UserSessionState
import tap.lazy.LazyHolders
import session.TokenStore as SecureSharedPrefs
import app.common2.Clearable
import logging.Timber

class SessionManager(
    scope: CoroutineScope,
    dispatcherProvider: DispatcherFactory,
    private val context: Context,
    private val userSessionClearables: Set<@JvmSuppressWildcards Clearable>,
    private val secureSharedPrefs: SecureSharedPrefs,
    private val authRetrofitService: AuthApi,
    serviceLocator: PaymentModuleFactory,
    private val analyticsLogger: LogSink<AnalyticsEvent, *>,
    private val crashlytics: AppLogger,
    private val networkController: SessionNetworkController,
    private val notificationDispatcher: NotificationRouter
) {
    companion object {
        /**
         * Returns the instance held by the application object, so every caller shares the same
         * flags, flows and pending-callback list.
         */
        @JvmStatic
        fun getInstance(): SessionManager = GalnoBex.getApplication().sessionManager

        /** The clean-up steps' consumers as the dispatchers reach them: each hands the value to the action. */
        @JvmStatic
        fun <T> forwardCleanUpStep3(action: (T) -> Any?, value: T) { action(value) }
        @JvmStatic
        fun <T> forwardCleanUpStep4(action: (T) -> Any?, value: T) { action(value) }
        @JvmStatic
        fun <T> forwardCleanUpStep5(action: (T) -> Any?, value: T) { action(value) }
        @JvmStatic
        fun <T> forwardCleanUpStep7(action: (T) -> Any?, value: T) { action(value) }
        @JvmStatic
        fun <T> forwardCleanUpStep9(action: (T) -> Any?, value: T) { action(value) }
        @JvmStatic
        fun <T> forwardCleanUpStep15(action: (T) -> Any?, value: T) { action(value) }
        @JvmStatic
        fun <T> forwardCleanUpStep18(action: (T) -> Any?, value: T) { action(value) }
        @JvmStatic
        fun <T> forwardCleanUpStep19(action: (T) -> Any?, value: T) { action(value) }
    }

    /**
     * In the logout collector, SESSION_EXPIRED and ACCOUNT_LOCKED skip the server sign-out;
     * USER_DRIVEN, INSUFFICIENT_PERMISSIONS and a null event sign out first.
     */
    enum class LogoutEvent {
        SESSION_EXPIRED, ACCOUNT_LOCKED, INSUFFICIENT_PERMISSIONS, USER_DRIVEN
    }

    /**
     * Helper flag to avoid calling logout more than once
     * See #logout()
     * */
    private var isLoggingOut = false

    /**
     * Read once at construction; isUserLoggedIn queries it, and the logout collector sets its
     * account state to CardStatus.NONE.
     */
    private val walletStateService: UserSessionState = serviceLocator.walletStateService

    /**
     * With a collector subscribed, tryEmit never suspends: one event can wait in the extra slot,
     * and further events arriving before it is taken are dropped, so a burst of logout triggers
     * collapses.
     */
    private val logoutEventFlow = MutableSharedFlow<LogoutEvent?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    private val _navigateToLogoutSplash = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    /**
     * Read-only views of the navigation flows; only this class emits on them.
     */
    val navigateToLogoutSplash: Flow<Unit> = _navigateToLogoutSplash
    private val _navigateToLanding = MutableSharedFlow<LogoutEvent?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val navigateToLanding: Flow<LogoutEvent?> = _navigateToLanding

    /**
     * Guarded by the lock on this and kept separate from isLoggingOut, because cleanUp() and
     * blockApp(false) reach cleanUpInternal without going through the logout flow.
     */
    private var isCleaningUp = false

    /**
     * Holds callbacks of cleanup requests that arrived while a cleanup was running; the completion
     * handler drains it.
     */
    private val pendingCleanUpCallbacks = mutableListOf<() -> Unit>()

    /**
     * Read from the token store on every access, so the value reflects whatever the store holds at
     * that moment.
     */
    val userToken: String?
        get() = secureSharedPrefs.getUserToken()

    /**
     * @return True if user is logged in, false otherwise.
     */
    val isUserLoggedIn: Boolean
        get() = userToken != null &&
            walletStateService.isLoggedUser() &&
            !walletStateService.isAwaitingActivation()

    init {

        // Every invalidation reported by the network layer becomes a logout event carrying the
        // controller's reason.
        networkController.onSessionInvalidated = {
            debugLog("logout network error received", true)
            logoutEventFlow.tryEmit(it)
        }
        // The block below makes no suspending calls, so each event runs until the cleanup chain is
        // subscribed before collectLatest can take the next one.
        scope.launch(dispatcherProvider.dispatcherOf()) {
            logoutEventFlow.collectLatest { event ->
                debugLog("Logging out", true)
                // Check-and-set under the lock so two events cannot both pass; the flag is cleared
                // again only in the cleanup completion callback.
                synchronized(this@SessionManager) {
                    if (isLoggingOut) {
                        debugLog("Already logging out. return", true)
                        return@collectLatest
                    }
                    isLoggingOut = true
                }
                // Pending requests, listeners and sticky events are dropped before the account
                // state changes, so nothing in flight reacts to the half-cleared session.
                cancelAllPendingAndUnregister()
                walletStateService.setUserAccountState(CardStatus.NONE)
                debugLog("navigate to landing", true)
                _navigateToLogoutSplash.tryEmit(Unit)
                // The flag is the sign-out switch: for SESSION_EXPIRED the expression is !(true) =
                // false, so no sign-out call is made; for USER_DRIVEN it is !(false) = true.
                cleanUpInternal(
                    !(event == LogoutEvent.SESSION_EXPIRED || event == LogoutEvent.ACCOUNT_LOCKED),
                    {
                        // This runs only when cleanup completes. If a cleanup is already running,
                        // this runs when that cleanup completes.
                        isLoggingOut = false
                        // The original event is passed on, so the landing screen receives the same
                        // reason that started the logout.
                        _navigateToLanding.tryEmit(event)
                    }
                )
            }
        }
    }

    /**
     * Called from the logout collector and from cleanUp(), but not from blockApp(false).
     */
    private fun cancelAllPendingAndUnregister() {

        // clear all sticky events
        debugLog("clear event bus sticky events", true)
        EventBus.getDefault().removeAllStickyEvents()

        // clear notification disps
        debugLog("remove notification listeners", true)
        notificationDispatcher.clear()

        // cancel pending network calls
        debugLog("cancel network requests", true)
        networkController.cancelRequests()

        // flush all logs
        debugLog("flush analytics", true)
        // The logout entry is written before the flush so it is sent out before cleanUpInternal
        // resets the analytics logger.
        analyticsLogger.writeLog(LogoutAnalyticsLog)
        analyticsLogger.flush()
    }

    /**
     * Steps joined by andThen run in sequence and steps joined by mergeWith run concurrently; a
     * step given subscribeOn runs on LazyHolders.secondLazy when that is non-null, otherwise on
     * the subscribing thread.
     */
    private fun cleanUpInternal(signOut: Boolean, callback: () -> Unit) {
        debugLog("cleaning up session manager", true)
        synchronized(this@SessionManager) {
            // A cleanup request made while one is in progress returns; its callback runs when
            // the running cleanup completes.
            if (isCleaningUp) {
                debugLog("already logging out. return", true)
                pendingCleanUpCallbacks.add(callback)
                return
            }
            isCleaningUp = true
        }

        // Optional sign out first, then the local clean-up steps; results are delivered on the main thread
        val cleanUpDisposable = (if (signOut) Completable.fromPublisher(
            authRetrofitService.signOut().doOnSuccess { r ->
                debugLog(
                    "signed out success = ${r is Either.Right}",
                    true
                )
            }.toFlowable()
        ).onErrorComplete().doOnSubscribe { debugLog("sign out", true) } else Completable.complete())
            .andThen(
                Completable.merge(
                    userSessionClearables.map {
                        // Each clearable's error is logged and turned into completion, so one
                        // failing clearable does not stop the merge or the others.
                        Completable.fromPublisher(it.clear()
                            .doOnError { e -> errorLog(null, e, true) }
                            .onErrorComplete().toFlowable<Any>())
                    }
                ).doOnSubscribe { debugLog("clear registered clearables", true) }
                    .mergeWith(
                        Completable.create { emitter ->
                            debugLog("resetting analytics logger", true)
                            // Runs concurrently with the clearables; the preferences step after it
                            // waits for both.
                            analyticsLogger.reset()
                            emitter.onComplete()
                        }.run { LazyHolders.secondLazy?.let { subscribeOn(it) } ?: this }
                            .doOnError { e -> errorLog(null, e, true) }
                            .onErrorComplete()
                    )
                    .andThen(
                        Completable.create { emitter ->
                            debugLog("clear plain preferences", true)
                            val preferences = PreferenceManager.getDefaultSharedPreferences(
                                GalnoBex.getApplication()
                            )
                            // Both migration markers are read before the clear and written back
                            // after it; putString with null removes a key, so a marker that was
                            // absent stays absent.
                            val prevSecureValue =
                                preferences.getString("migrated_secure_v2", null)
                            val prevSecureSaltValue = preferences.getString(
                                "migrated_secure_v2_salt",
                                null
                            )

                            val editor = preferences.edit()
                            editor.clear()

                            // Retain the secure migration markers
                            editor.putString("migrated_secure_v2", prevSecureValue)
                            editor.putString(
                                "migrated_secure_v2_salt",
                                prevSecureSaltValue
                            )
                            // commit writes synchronously, so the step completes only after the
                            // cleared preferences are stored.
                            editor.commit()
                            emitter.onComplete()
                        }.run { LazyHolders.secondLazy?.let { subscribeOn(it) } ?: this }
                            .doOnError { e -> errorLog(null, e, true) }
                            .onErrorComplete()
                    )
                    .mergeWith(
                        Completable.create { emitter ->
                            debugLog("clear ProfileDB", true)
                            // Runs concurrently with the preferences clear; this step has no
                            // doOnError, so its failures are swallowed without being logged.
                            DBOperationExecutor.executeOperation(
                                DBOperationExecutor.Operation.ClearProfileDB()
                            )
                            emitter.onComplete()
                        }.run { LazyHolders.secondLazy?.let { subscribeOn(it) } ?: this }
                            .onErrorComplete()
                    )
                    .andThen(
                        Completable.create { emitter ->
                            debugLog("Resetting Payment Module...", true)
                            // The safe calls make this step a no-op when the wallet manager or
                            // payment module is null.
                            GalnoBex.getApplication().walletManager?.paymentModule?.resetLocal()
                            emitter.onComplete()
                        }.run {
                            LazyHolders.secondLazy?.let { scheduler -> subscribeOn(scheduler) } ?: this
                        }
                            .onErrorComplete()
                            .andThen(
                                Completable.create { emitter ->
                                    debugLog("reset secure shared prefs", false)
                                    // An error here is logged and skips the service-locator
                                    // re-init below; the onErrorComplete after that inner chain
                                    // then swallows it.
                                    GalnoBex.getApplication().networkHelper.reset()
                                    emitter.onComplete()
                                }
                                    .run { LazyHolders.secondLazy?.let { subscribeOn(it) } ?: this }
                                    .doOnError { e -> errorLog(null, e, true) }
                                    .andThen(
                                        Completable.create { emitter ->
                                            debugLog("re-init service locator", true)
                                            // Reached only after the network helper reset has
                                            // completed without error.
                                            GalnoBex.getApplication().initWalletInstance()
                                            emitter.onComplete()
                                        }
                                            .run { LazyHolders.secondLazy?.let { subscribeOn(it) } ?: this }
                                    )
                                    .onErrorComplete()
                            )
                    )
                    .mergeWith(
                        Completable.create { emitter ->
                            debugLog("reset tag manager user id", true)
                            // clear the user id in the data layer
                            TagManager.getInstance(context)
                                .dataLayer
                                .push(context.getString(R.string.tm_key_user_id), null)
                            // Runs concurrently with the payment-module chain; the whole cleanup
                            // completes only when both have finished.
                            emitter.onComplete()
                        }
                            .run { LazyHolders.secondLazy?.let { subscribeOn(it) } ?: this }

                            .onErrorComplete()
                    )
            )
            .doOnError { e -> errorLog(null, e, true) }
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())

        // Subscribing starts the chain, and the returned Disposable is not stored. Because the
        // outer chain ends in onErrorComplete and observeOn(main), the consumer below runs on the
        // main thread even when steps fail.
        cleanUpDisposable
            .doOnSubscribe { debugLog("Cleaning up app data...", true) }
            .subscribe {
                debugLog("Clean up done.", true)
                // The flag reset and the snapshot-and-clear happen together under the lock, so a
                // request arriving meanwhile either joins this list or starts a fresh run.
                val pending = synchronized(this@SessionManager) {
                    isCleaningUp = false
                    pendingCleanUpCallbacks.toList().also { pendingCleanUpCallbacks.clear() }
                }
                // The caller's callback runs first, then the queued ones in arrival order, all
                // outside the lock, so any of them may start a new cleanup.
                callback()
                pending.forEach { it() }
            }
    }

    /**
     * @param restartApp    true if application should be restarted
     */
    @JvmOverloads
    fun blockApp(restartApp: Boolean, pinRetryError: PinRetryError? = null) {
        // With restartApp true the request goes through the logout flow as ACCOUNT_LOCKED, which
        // means no sign-out but navigation. With false it only clears local data, without
        // cancelling pending work or navigating.
        debugLog("block app", true)
        if (restartApp) {
            logoutEventFlow.tryEmit(LogoutEvent.ACCOUNT_LOCKED)
        } else {
            cleanUpInternal(false) { debugLog("cleaning up complete. restartApp=$restartApp", true) }
        }
    }

    /**
     * Local cleanup without server sign-out or navigation; isLoggingOut is left untouched.
     */
    fun cleanUp(callback: () -> Unit) {
        cancelAllPendingAndUnregister()
        cleanUpInternal(false, callback)
    }

    fun logout(logoutEvent: LogoutEvent? = null) {
        debugLog("logout", true)
        // Without a stored token nothing is emitted, so no cleanup or navigation happens.
        if (userToken == null) {
            debugLog("userToken = null. return.", true)
            return
        }

        debugLog("initiating logout", true)
        logoutEventFlow.tryEmit(logoutEvent)
    }

    /**
     * Evaluated at subscription time, not at call time, and it only ever emits Right; Left is
     * never produced here.
     */
    fun observeUserLoggedIn(): Single<Either<ApiResult<AccountErrorSource>, Boolean>> {
        return Single.create<Either<ApiResult<AccountErrorSource>, Boolean>> { emitter ->
            emitter.onSuccess(Either.Right(isUserLoggedIn))
        }.run { LazyHolders.secondLazy?.let { subscribeOn(it) } ?: this }
    }

    /** The same check as observeUserLoggedIn, as the shortened-name RxJava 3 Single AuthStateProvider reads. */
    fun isUserLoggedIn_2(): dj0.t_2<Either<ApiResult<AccountErrorSource>, Boolean>> =
        dj0.Interop.single(io.reactivex.rxjava3.core.Single.fromCallable<Either<ApiResult<AccountErrorSource>, Boolean>> { Either.Right(isUserLoggedIn) })

    /**
     * Always logs through Timber; the message also goes to the crash logger when the flag is set.
     */
    private fun debugLog(message: String, logToCrashlytics: Boolean) {
        Timber.d(message)
        if (logToCrashlytics) {
            crashlytics.log(message)
        }
    }

    /**
     * The message goes to the crash logger only when it is non-null; every call in this class
     * passes null, so only the exception is recorded.
     */
    private fun errorLog(message: String?, error: Throwable?, logToCrashlytics: Boolean) {
        Timber.e(error, message)
        if (logToCrashlytics) {
            message?.let { crashlytics.log(it) }
            error?.let { crashlytics.recordException(it) }
        }
    }
}
