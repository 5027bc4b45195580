package app.callbacks5

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import analytics.PlaybackObserver

import base.BaseFragment

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.galnobex.R
import com.galnobex.lock_session.ui.UnlockActivity
import com.galnobex.security.authentication.ui.AuthenticationDialog

import databinding.ErrorScreenBinding
import databinding.UnlockScreenBinding

import deeplink.DeepLinkLogger

import errorscreen.ErrorFragment

import errorstate.ErrorViewModel

import eventproto.Dismissal
import eventproto.EventType
import eventproto.EventsProto

import eventstore.SqlEventStore

import futures.FutureAdapter

import health.DroppedEvent

import inappmessaging.MessageCallbacks
import inappmessaging.MetricsLogger
import inappmessaging.TransportHolder

import io.branch.referral.Branch
import io.branch.referral.BranchError

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

import listeners.LoggingListener

import media.ListenerList

import mediaevents.PlaybackEvent

import model.DisplayedMessage

import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableConsumer
import org.apache.commons.lang3.function.FailableRunnable

import reactive.ActionCallback

import runners.ListenerRunnable

import scopes.LifecycleScopes

import sync.SyncGuard

import transport.EventTransport
import transport.SendPriority
import transport.TransportEvent

import transportctx.DestinationContext

import unlock.ui.UnlockAnimatorListener

import upload.EventUploader

/**
 * Holds two captured values and implements several callback interfaces with them; [mode] picks the
 * behaviour of the methods that serve more than one call site.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val extra: Any?, @JvmField val mode: Int) :
    FutureAdapter.Resolver<Any?>,
    SyncGuard.CriticalSection<Any?>,
    SqlEventStore.Query<Any?, Any?>,
    ListenerList.Event<Any?>,
    ActionCallback,
    OnSuccessListener<Any?>,
    Continuation<Any?, Any?>,
    androidx.fragment.app.e0_2,
    SwipeRefreshLayout.OnRefreshListener,
    Branch.BranchLinkCreateListener,
    FailableBooleanSupplier<Throwable>,
    FailableRunnable<Throwable> {
    override fun onLinkCreate(url: String?, error: BranchError?) {
        val onReady = target as (String) -> Unit
        val context = extra as Context
        if (error == null) {
            onReady.invoke(url!!)
            com.sylatix.mpsdk.implementation.y_2.h(DeepLinkLogger().tag, "openAppLink", url)
        } else {
            val baseLink: String = context.getString(R.string.branchBaseLink)
            val fallbackUrl = String.format("https://%s", baseLink)
            onReady.invoke(fallbackUrl)
            com.sylatix.mpsdk.implementation.y_2.h(DeepLinkLogger().tag, "openAppLink", fallbackUrl)
        }
    }

    /**
     * Returns whether at least one event exists for the destination. A destination with no context
     * row yields false without running a query.
     */
    override fun apply(input: Any?): Any? {
        val eventStore = target as SqlEventStore
        val destination = extra as DestinationContext?
        val database = input as SQLiteDatabase?
        val contextId: Long? = SqlEventStore.findContextId(database, destination)
        val hasEvents: Boolean
        if (contextId == null) {
            hasEvents = false
        } else {
            val cursor: Cursor = eventStore.openDatabase()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString()))
            // The cursor is closed even if moveToNext throws.
            hasEvents = try {
                cursor.moveToNext()
            } finally {
                cursor.close()
            }
        }
        return hasEvents
    }

    override fun getCancellationTag(completer: FutureAdapter.Completer<Any?>): String {
        // The completer is published through outputRef so the caller can complete it. A null tag
        // gives "null-status".
        val outputRef = target as AtomicReference<Any?>
        val tag = extra as String?
        outputRef.set(completer)
        return tag + "-status"
    }

    override fun onRefresh() {
        val fragment: BaseFragment = target as ErrorFragment
        val binding = extra as ErrorScreenBinding
        (fragment.requireViewModel() as ErrorViewModel).onEvent(ErrorFragment.RefreshCallback(binding))
    }

    /**
     * Each map entry records its count as dropped under its key. Values must be Int and keys
     * String or null, or the casts throw.
     */
    override fun execute(): Any? {
        val uploader = target as EventUploader
        val droppedCounts = extra as Map<*, *>
        for (entry in droppedCounts.entries) {
            val count = (entry.value as Int).toLong()
            uploader.healthRecorder.recordDropped(count, DroppedEvent.Reason.INVALID_PAYLOD, entry.key as String?)
        }
        return null
    }

    override fun getAsBoolean(): Boolean {
        // Runs the predicate held in target against extra.
        return Functions.test(target as Functions.FailablePredicate<Any?, Throwable>?, extra)
    }

    /**
     * Only modes other than 3 forward the captured PlaybackEvent to the listener.
     */
    override fun invoke(listener: Any?) {
        when (mode) {
            3 -> {
                listener as PlaybackObserver
            }

            else -> {
                val event = extra as PlaybackEvent
                (listener as PlaybackObserver).onPlaybackEvent(event)
            }
        }
    }

    /**
     * The result is missing, or is not an AuthenticationDialog.Result, maps to -1 and is ignored,
     * as is every index other than 1 and 4.
     */
    override fun k(bundle: Bundle, requestKey: String) {
        val activity = target as UnlockActivity
        val binding = extra as UnlockScreenBinding
        val serializable: Serializable? = bundle.getSerializable("tdiCfExnTvy8u3Pp")
        val result = serializable as? AuthenticationDialog.Result
        val resultIndex = if (result == null) -1 else UnlockActivity.ResultMapping.switchMap[result.ordinal]
        if (resultIndex != 1) {
            if (resultIndex == 4) {
                // Index 4 starts the state collector in the activity's lifecycle scope.
                LifecycleScopes.of(activity).launch(UnlockActivity.StateChangeCollector(activity, null))
            }
        } else {
            // Index 1 closes the subscription screen, if open, before the unlock animation plays.
            activity.subscriptionScreenOpener?.close()
            val finishAction = UnlockActivity.FinishActivityAction(activity)
            val animationView: LottieAnimationView = binding.animationView
            // The animation is given frames 40 to 73 at normal speed.
            animationView.f.r(40, 73)
            animationView.setSpeed(1.0f)
            val animatorListener = UnlockAnimatorListener(binding, finishAction)
            // The listener is attached before playback starts.
            animationView.f.b.addListener(animatorListener)
            animationView.d()
        }
    }

    /**
     * Runs once the installation id is known and sends a click event for the displayed message.
     */
    override fun onSuccess(result: Any?) {
        val metricsLogger = target as MetricsLogger
        val message = extra as DisplayedMessage?
        val installationId = result as String?
        val builder = metricsLogger.newEventBuilder(message, installationId)
        builder.k()
        EventsProto.setEventType(builder.b as EventsProto, EventType.CLICK_EVENT_TYPE)
        val bytes = (builder.h() as EventsProto).d()
        ((metricsLogger.transportHolder as TransportHolder).transport as EventTransport<ByteArray>)
            .send(TransportEvent(bytes, SendPriority.DEFAULT))
    }

    override fun run() {
        when (mode) {
            5 -> {
                val callbacks = target as MessageCallbacks
                val dismissType = extra as Dismissal.Type?
                val metricsLogger = callbacks.metricsLogger
                val message = callbacks.message
                // Test messages skip dismissal logging. Dismiss listeners are notified for every
                // message.
                if (!message.metadata.isTest) {
                    val idTask = metricsLogger.installations.id
                    val idListener = LoggingListener(3, metricsLogger, message, dismissType)
                    idTask.addOnSuccessListener(metricsLogger.executor, idListener)
                }
                val registry = metricsLogger.listeners
                for (entry in registry.dismissListeners.values) {
                    registry.executor.execute(ListenerRunnable(4, entry, message, dismissType))
                }
            }

            else -> Failable.accept(target as FailableConsumer<Any?, Throwable>?, extra)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = target as com.google.firebase.remoteconfig.internal.b_2
        // The custom headers may be null. They are passed on together with 0L and the finished
        // task.
        val customHeaders = extra as Map<String, String>?
        return fetchHandler.b(0L, task, customHeaders)
    }
}
