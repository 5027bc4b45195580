/*
 * Adapts one target object to many single-method callback interfaces from ExoPlayer, CameraX,
 * Firebase, fragment results, dialogs and views, so one class can serve as any of these listeners.
 * Each instance holds only the immutable target and mode given at construction. Every callback
 * casts target to the type it expects and, where a callback has several behaviours, branches on
 * mode to pick one. The caller must therefore pair each mode with a target of the matching type,
 * or the first cast throws ClassCastException.
 */
package app.callbacks4

import io.reactivex.rxjava3.functions.Action as CompletionAction
import app.payment.observers.PaymentCardsFragment
import app.database.cache.BoundaryAdapter
import analytics.events.AnalyticsLogger
import analyticsconfig.AnalyticsHolder
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import app.authdialog.AuthenticationDialogFragment
import me.leolin.shortcutbadger.ShortcutBadger
import breadcrumbs.BlockingEventLogger
import breadcrumbs.BreadcrumbReceiver
import bundles.BundleFactory
import cardevents.PhysicalCardOrderEvent
import java.util.function.DoubleUnaryOperator as DoubleTransfer
import android.graphics.ColorSpace.Rgb as RgbColorSpace
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.util.ListenerSet
import concurrent.FutureAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.core.generic_state.DaldaLixManagerImpl
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import com.galnobex.payment_cards.veltanex.OrderPhysicalCardActivity
import com.galnobex.security.authentication.ui.BaseAuthFragment.AuthEvent
import com.galnobex.security.authentication.ui.BaseAuthFragment.AuthMethod
import com.galnobex.security.authentication.ui.BaseAuthFragment.AuthResult
import com.galnobex.ui.customview.CheckboxTextView
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import com.galnobex.ui.landing.resetphone.view.ResetPhoneFragment
import com.galnobex.ui.velvifen.view.VelviFenActivity
import completion.CompletionViewModel
import app.callbacks2.AppConfig
import com.google.firebase.analytics.connector.AnalyticsConnector as AnalyticsConnection
import crash.AnalyticsEventListener
import crash.AnalyticsEventProxy
import crash.AppLogger as CrashLogger
import app.databinding.SendMoneyBinding as FragmentSendToRecipientBinding
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider as ValueSource
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import app.deeplink2.EventStore
import com.google.firebase.installations.InstallationTokenResult as InstallationToken
import io.intercom.android.sdk.UnreadConversationCountListener
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import app.settings2.KeyboardVisibilityListener
import settings.ProgressPresenter as VelviFenPresenter
import com.google.android.exoplayer2.util.Consumer as ValueConsumer
import me.leolin.shortcutbadger.ShortcutBadgeException
import metrics.MetricsClient
import resetphone.ResetPhoneViewModel
import app.loyalty.scan.ScanBarcodeContainerFragment
import tuples.Pair2
import fragments.ViewFinder
import app.callbacks4.FragmentHostBindingBase as CallbackDispatcher

/**
 * Shared callback adapter: [mode] selects which behaviour runs against [target].
 */
@Suppress("UNCHECKED_CAST")
class FragmentHostBindingBase(
    @JvmField val target: Any,
    @JvmField val mode: Int
) : FutureAdapter.Resolver<Any?>,
    SurfaceRequest.TransformationInfoListener,
    DoubleTransfer,
    EventStore.Function<Any?, Any?>,
    ListenerSet.Event<Any>,
    ValueConsumer<Any?>,
    Deferred.DeferredHandler<Any?>,
    SuccessContinuation<Any?, Any?>,
    androidx.fragment.app.e0_2,
    UnreadConversationCountListener,
    com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback,
    CompletionAction,
    net.rimoto.intlphoneinput.c_2.c_3,
    CheckboxTextView.CheckedChangeListener,
    KeyboardVisibilityListener.KeyboardVisibilityCallback {

    override fun onCountUpdate(unreadCount: Int) {
        target as GalnoBex
        try {
            ShortcutBadger.applyCountOrThrow(target, unreadCount)
        } catch (shortcutBadgeException: ShortcutBadgeException) {
            // Launchers without badge support are ignored.
        }
    }

    /**
     * Mode 23 passes true to the view model's completed holder through its m call, and every other
     * mode invokes target as a Boolean callback with true, so both paths report only success.
     */
    override fun run() {
        if (mode == 23) {
            target as CompletionViewModel
            target.completed.m(true)
        } else {
            // This cast checks only that target is a one-argument function, because the Boolean
            // parameter type is erased at runtime.
            target as (Boolean) -> Unit
            target.invoke(true)
        }
    }

    /**
     * Modes 9, 10 and 11 forward the held media metadata, the player's playlist metadata or the
     * held device info to the listener passed in. Playlist metadata is read at dispatch time, so
     * each listener sees the value current when invoke runs. Other modes only cast the listener
     * and notify nothing.
     */
    override fun invoke(listener: Any) {
        if (mode == 11) {
            target as DeviceInfo
            val cVar = listener as Player.Listener
            cVar.onDeviceInfoChanged(target)
        } else if (mode == 10) {
            target as Player
            val cVar2 = listener as Player.Listener
            cVar2.onPlaylistMetadataChanged(target.playlistMetadata)
        } else if (mode == 9) {
            target as MediaMetadata
            val cVar3 = listener as Player.Listener
            cVar3.onMediaMetadataChanged(target)
        } else {
            listener as Player.Listener
        }
    }

    /**
     * Target is itself treated as another dispatcher, so the status reaches that inner
     * dispatcher's target only when it implements SignInStatus.Listener, and nothing happens
     * otherwise.
     */
    fun handleResult(status: SignInStatus) {
        CallbackDispatcher.dispatchResult(target as CallbackDispatcher, status)
    }

    override fun k(bundle: Bundle, requestKey: String) {
        if (mode == 19) {
            target as DaldaLixManagerImpl
            // Other request keys, and a result with no nested payload bundle, leave resultPayload
            // untouched.
            if (requestKey == "reqKeyContainer") {
                val payload = bundle.getBundle("generic-state-result-payload")
                if (payload != null) {
                    target.resultPayload.m(payload)
                }
            }
        } else if (mode == 21) {
            target as ScanBarcodeContainerFragment
            // A missing barcode gives null here, and the null is still forwarded inside the new
            // result bundle under the result key.
            val barcode: LoyaltyCardBarcode? = bundle.getParcelable("barcode-value")
            ViewFinder.setFragmentResult(
                BundleFactory.create(Pair2("result-barcode-key", barcode)),
                target,
                "result-key"
            )
        } else {
            target as AuthenticationDialogFragment
            // The request key, the parsed result and the parsed event are each logged, leaving a
            // trail of how far handling got.
            CrashLogger.getInstance().log("AuthenticationDialogFragment onFragmentResult(requestCode=$requestKey)")
            // A missing value, or one of another type, becomes null through the safe cast. That
            // matches no branch below, so result stays as it was and the dialog is not dismissed.
            val result = bundle.getSerializable("tdiCfExnTvy8u3Pp") as? AuthResult
            CrashLogger.getInstance().log("AuthenticationDialogFragment onFragmentResult, result=$result")
            // Each recognised outcome stores a Result with exactly one flag set and then dismisses
            // while allowing state loss, so dismissal still works after the host has saved its
            // state.
            when (result) {
                AuthResult.AUTHENTICATED -> {
                    target.result = AuthenticationDialogFragment.Result(isSuccessful = true)
                    target.dismissAllowingStateLoss()
                }
                AuthResult.ERROR -> {
                    target.result = AuthenticationDialogFragment.Result(isError = true)
                    target.dismissAllowingStateLoss()
                }
                AuthResult.CANCELED -> {
                    target.result = AuthenticationDialogFragment.Result(isCanceled = true)
                    target.dismissAllowingStateLoss()
                }
                else -> {}
            }

            // The event is read separately from the result, so one bundle can both close the
            // dialog and report a change of method.
            val event = bundle.getSerializable("vPT68yD678NqR0bV") as? AuthEvent
            CrashLogger.getInstance().log("AuthenticationDialogFragment onFragmentResult, event=$event")
            if (event == AuthEvent.AUTHENTICATION_METHOD_CHANGED) {
                when (bundle.getSerializable("He6iXczikfKcDBgv") as? AuthMethod) {
                    // Biometrics fades the window in and out and takes the status bar color from
                    // index 1 and the navigation bar color from index 0 of the styled attributes,
                    // falling back to white for each.
                    AuthMethod.BIOMETRICS -> {
                        target.dialog?.window?.setWindowAnimations(R.style.Animation_FadeInOut)
                        val array = target.dialog?.context?.theme
                            ?.obtainStyledAttributes(R.styleable.authDialogFragmentColors)
                        try {
                            val color = target.requireContext().getColor(R.color.white)
                            val statusBarWindow = target.dialog?.window
                            if (statusBarWindow != null) {
                                if (array == null) {
                                    return
                                }
                                statusBarWindow.statusBarColor = array.getColor(1, color)
                            }
                            target.dialog?.window?.navigationBarColor = array!!.getColor(0, color)
                        } finally {
                            array?.recycle()
                        }
                    }
                    // PIN slides the window up and down and uses indices 4 and 3 for the status
                    // bar and navigation bar colors, again falling back to white.
                    AuthMethod.PIN -> {
                        target.dialog?.window?.setWindowAnimations(R.style.Animation_SlideUpDown)
                        val array = target.dialog?.context?.theme
                            ?.obtainStyledAttributes(R.styleable.authDialogFragmentColors)
                        try {
                            val color = target.requireContext().getColor(R.color.white)
                            val statusBarWindow = target.dialog?.window
                            if (statusBarWindow != null) {
                                if (array == null) {
                                    return
                                }
                                statusBarWindow.statusBarColor = array.getColor(4, color)
                            }
                            target.dialog?.window?.navigationBarColor = array!!.getColor(3, color)
                        } finally {
                            array?.recycle()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    // The completers below are kept by CameraX internals: each target is the holder of one.
    override fun getCancellationTag(completer: FutureAdapter.Completer<Any?>): Any {
        // Modes 2, 3 and 5 overwrite whatever completer the reference already holds, while only
        // mode 0 requires the slot to be empty first.
        when (this.mode) {
            2 -> {
                target as AtomicReference<Any?>
                // The returned string only labels the future.
                target.set(completer)
                return "ProcessingImageReader-close"
            }
            3 -> {
                target as AtomicReference<Any?>
                target.set(completer)
                return "SurfaceOutputImpl close future complete"
            }
            5 -> {
                target as AtomicReference<Any?>
                target.set(completer)
                return "Data closed"
            }
            0 -> {
                target as AtomicReference<Any?>
                // Release may be attached only once per session. A second attach fails checkState
                // because the release completer is already set.
                synchronized(target) {
                    androidx.core.util.Preconditions.checkState(
                        target.get() == null,
                        "Release completer expected to be null")
                    target.set(completer)
                    // The check and the set happen inside the same lock, so other code that
                    // synchronizes on this reference cannot slip a completer in between them.
                    return "Release[session=$target]"
                }
            }
            else -> {
                // This path is taken for every mode that is not 0, 2, 3 or 5.
                target as LiveDataObservable<*>
                // The fetch runs later on the main thread, and this method returns the label
                // immediately.
                CameraXExecutors.mainThreadExecutor().execute(DispatchTask(target, completer, 8))
                return "fetchData"
            }
        }
    }

    override fun accept(listener: Any) {
        // The same exception instance is reported to every dispatcher this consumer is applied to.
        target as Exception
        (listener as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(target)
    }

    override fun g(valid: Boolean) {
        // Mode 26 enables the continue button from the result of the phone input's d call rather
        // than from the valid argument.
        if (mode == 26) {
            target as EnterPhoneFragment
            target.phoneInput.apply {
                target.continueButton.isEnabled = d()
            }
        } else {
            // In other modes, valid goes to the reset-phone view, and when that view is null no
            // state changes.
            target as ResetPhoneFragment
            (target.presenter as ResetPhoneViewModel).view?.setSubmitEnabled(valid)
        }
    }

    override fun applyAsDouble(value: Double): Double {
        target as RgbColorSpace
        // The input is clamped before the transfer function runs. For example, with min 0.0 and
        // max 1.0, an input of 1.3 is transferred as 1.0. Rgb's public oetf clamps this way.
        return target.oetf.applyAsDouble(value)
    }

    override fun onCheckedChanged(checked: Boolean) {
        // Progress is shown on every change, whatever the new checked state.
        target as VelviFenActivity
        (target.presenter as VelviFenPresenter).showProgress()
    }

    /**
     * Walks every remaining row from the cursor's current position, so on a fresh cursor it starts
     * at the first row and an empty cursor records nothing. Column 0 is read as an int and widened
     * to long as the first argument, and column 1 supplies the key. Every row uses the
     * MESSAGE_TOO_OLD reason. The function always returns null.
     */
    override fun apply(input: Any?): Any? {
        target as ClientHealthMetricsStore
        val c = input as Cursor
        while (c.moveToNext()) {
            val id = c.getInt(0)
            val key = c.getString(1)
            target.recordLogEventDropped(id.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, key)
        }
        return null
    }

    /**
     * SuccessContinuation runs only after the token task succeeds. The header is set on the
     * connection before it returns an already-completed null task, so the chain goes on at once.
     */
    override fun then(result: Any?): Task<Any?> {
        target as HttpURLConnection
        val token = result as InstallationToken
        target.setRequestProperty("X-Goog-Firebase-Installations-Auth", token.token)
        return Tasks.forResult(null)
    }

    // MediaCodecUtil's score provider is private to ExoPlayer: a plain method here.
    fun c(codec: Any?): Int {
        target as Format
        // A null or non-MediaCodecInfo codec fails this cast and throws instead of scoring 0.
        codec as MediaCodecInfo
        // This returns 1 only when the codec's MIME type is the format's or its alternative, and
        // the codec supports the format. Otherwise it returns 0.
        return if ((codec.mimeType.equals(target.sampleMimeType) || codec.mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(target))) && codec.isFormatSupported(target)) 1 else 0
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        target as FragmentSendToRecipientBinding
        target.iconView.apply {
            // GONE also frees the icon's layout space while the keyboard is shown, and it returns
            // when the keyboard hides.
            visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    override fun onClick(
        dialog: com.afollestad.materialdialogs.MaterialDialog,
        action: com.afollestad.materialdialogs.DialogAction
    ) {
        // The action argument is not checked, so any button routed here takes the same path.
        target as PaymentCardsFragment
        AnalyticsLogger.logProperty(PhysicalCardOrderEvent(), false)
        // Request code 6 identifies this launch when the result comes back to the fragment's
        // onActivityResult.
        target.startActivityForResult(
            Intent(
                target.context,
                OrderPhysicalCardActivity::class.java
            ), 6, null
        )
    }

    override fun onTransformationInfoUpdate(callback: SurfaceRequest.TransformationInfo) {
        // The holder of the latest transformation info is internal to camera-view.
        (target as AtomicReference<SurfaceRequest.TransformationInfo>).set(callback)
    }

    override fun handle(source: ValueSource<Any?>) {
        if (mode == 15) {
            target as AnalyticsEventProxy
            val connection = source.get() as AnalyticsConnection
            val adapter = BoundaryAdapter(connection, 5)
            val listener = AnalyticsEventListener()
            // The listener is registered under "clx" first and under "crash" only when that
            // returns null. When both return null, no receiver or logger is wired.
            if ((connection.registerAnalyticsConnectorListener("clx", listener) ?: connection.registerAnalyticsConnectorListener("crash", listener)) != null) {
                val receiver = BreadcrumbReceiver()
                val logger = BlockingEventLogger(adapter, TimeUnit.MILLISECONDS)
                // The lock on the proxy keeps the handler handover and the four field assignments
                // together for other code that locks it.
                synchronized(target) {
                    // Each pass replaces receiver.handler, so after the loop the receiver holds
                    // the last pending handler, or none if the list is empty.
                    for (handler in target.pendingHandlers) {
                        receiver.handler = handler
                    }
                    listener.breadcrumbReceiver = receiver
                    listener.eventLogger = logger
                    target.breadcrumbReceiver = receiver
                    target.eventLogger = logger
                }
            }
        } else if (mode == 16) {
            target as AnalyticsHolder
            // Mode 16 stores the provided value as a MetricsClient, and the cast fails if the
            // provider supplies anything else.
            target.analyticsRef.set(source.get() as MetricsClient)
        } else {
            target as AppConfig
            // Other modes store the provided value uncast.
            target.instance = source.get()
        }
    }

    companion object {
        /** Hands a sign-in status to the dispatcher's target when that target listens for one. */
        @JvmStatic
        fun dispatchResult(dispatcher: CallbackDispatcher, status: SignInStatus) {
            (dispatcher.target as? SignInStatus.Listener)?.onSignInStatus(status)
        }
    }
}
