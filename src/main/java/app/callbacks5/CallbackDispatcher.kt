/*
 * Adapts one captured pair of values to many callback interfaces: each override casts target and
 * argument to the types its callback expects and forwards the call to them, so one object can be
 * registered wherever any of these interfaces is needed. kind chooses the branch only in attach,
 * collectSchema, run and the PlaybackObserver path of the one-argument invoke; the other overrides
 * ignore it or choose by the runtime type of target. Apart from the three constructor values
 * nothing is stored between calls, so calls need no order. A target or argument of the wrong type
 * throws ClassCastException at its cast.
 */
package app.callbacks5

import account.AccountPresenter
import accountui.AccountView
import actions.RunCallback
import analytics.AnalyticsHub
import com.google.android.exoplayer2.analytics.AnalyticsListener as AnalyticsObserver
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.ImageCapture
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.galnobex.core.camera.video.VideoCaptureFragment
import com.galnobex.kyc.KYCFailedException
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import com.galnobex.network.SessionManager
import concurrent.FutureBridge
import crash.AppLogger as CrashReporter
import credit.state.DaldaLix as DialogSpec
import credit.state.DaldaLixBuilder as DialogSpecBuilder
import app.kyc.capture.KycVideoCaptureFragment as DocumentCaptureFragment
import app.kyc.capture.ErrorTextStateMapper as ErrorPrimaryAction
import app.kyc.capture.ButtonStateMapper as ErrorSecondaryAction
import app.kyc.capture.InsufficientStorageStateMapper as StoragePrimaryAction
import app.kyc.capture.ButtonStateMapper as StorageSecondaryAction
import executors.CameraExecutors
import inappdisplay.DisplayCallbacks
import inappmodel.MessageModel
import kotlinx.coroutines.launch
import java.util.function.Function
import com.google.android.exoplayer2.util.FlagSet as Flags
import com.google.android.exoplayer2.util.ListenerSet as ListenerGroup
import logging.Logger
import org.apache.commons.lang3.function.TriFunction
import app.settings2.AppPreferences as UserPreferences
import org.everit.json.schema.ArraySchema as Schema
import org.everit.json.schema.loader.SchemaLoader
import screens.BaseView
import surface.SurfaceReleaseCallback
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recorder
import androidx.camera.video.VideoRecordEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.PlaybackObserver
import base.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.OnSuccessListener
import com.galnobex.R
import com.galnobex.lock_session.ui.UnlockActivity
import com.galnobex.security.authentication.ui.BaseAuthFragment.AuthResult
import databinding.ErrorScreenBinding
import app.databinding.LottieBinding as UnlockScreenBinding
import deeplink.DeepLinkLogger
import errorscreen.ErrorFragment
import errorstate.ErrorViewModel
import eventproto.Dismissal
import eventproto.EventType
import eventproto.EventsProto
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as SqlEventStore
import concurrent.FutureAdapter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped as DroppedEvent
import inappmessaging.MessageCallbacks
import inappmessaging.MetricsLogger
import io.branch.referral.Branch
import io.branch.referral.BranchError
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference
import listeners.LoggingListener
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
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as SyncGuard
import com.google.android.datatransport.Transport as EventTransport
import com.google.android.datatransport.Event as TransportEvent
import com.google.android.datatransport.runtime.TransportContext as DestinationContext
import unlock.ui.UnlockAnimatorListener
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore

/**
 * Runs one of several callbacks, chosen by [kind], with [target] and [argument] as their captured values.
 */
class CallbackDispatcher(val target: Any?, val argument: Any?, val kind: Int) :
    FutureBridge.Source<Any?>,
    ListenerGroup.Event<Any>,
    ListenerGroup.IterationFinishedEvent<Any>,
    FirebaseInAppMessagingDisplay,
    Continuation<Any?, Any?>,
    androidx.fragment.app.e0_2,
    RunCallback,
    TriFunction<Any?, Any?, Any?, Any?>,
    java.util.function.BiConsumer<String, Any?>,
    FutureAdapter.Resolver<Any?>,
    SyncGuard.CriticalSection<Any?>,
    app.deeplink2.EventStore.Function<Any?, Any?>,
    ActionCallback,
    OnSuccessListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    Branch.BranchLinkCreateListener,
    FailableBooleanSupplier<Throwable>,
    FailableRunnable<Throwable> {

    /**
     * Composes the captured TriFunction with the captured Function through andThen, so the three
     * inputs go to target and target's result goes to argument. For example, a target that sums
     * its inputs and an argument that doubles give apply(1, 2, 3) = 12.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any?, second: Any?, third: Any?): Any? =
        (target as TriFunction<Any?, Any?, Any?, Any?>).andThen(argument as Function<Any?, Any?>).apply(first, second, third)

    /**
     * Starts the asynchronous work for the chosen kind and returns a label for the future.
     * Completion is settled later by the callback or listener each branch hands on, not before
     * this method returns.
     */
    override fun attach(completion: FutureBridge.Resolver<Any?>): String {
        when (kind) {
            0 -> {
                // Kind 0: target is the camera host and argument the context.
                val host = target as CameraHost
                val context = argument as Context
                val executor = host.executor
                // The time is read before the task is queued, so it marks when the request was
                // made, not when the executor gets to the task.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The task gets the host's own executor along with the start time and completion.
                executor.execute(CameraInitTask(host, context, executor, completion, elapsedRealtime))
                return "CameraX initInternal"
            }
            1 -> {
                val imageCapture = target as ImageCapture
                // ImageCapture's request, image reader and capture pipeline are internal to CameraX:
                // the capture is handed on to its public takePicture, which settles completion with
                // the image or the error.
                imageCapture.takePicture(CameraExecutors.directExecutor(), CaptureCompletionListener(completion, 0))
                return "takePictureInternal"
            }
            2 -> {
                val recorder = target as Recorder
                val request = argument as PendingRecording
                // Recorder's encoders are internal to CameraX: the recording starts through the public
                // PendingRecording.start on recorder.executor, and completion settles when it is finalized.
                val recording = request.start(recorder.executor ?: CameraExecutors.directExecutor()) { event ->
                    if (event is VideoRecordEvent.Finalize) {
                        // Only the Finalize event settles completion, and start, status and pause
                        // events are ignored. An error with no cause still fails the future, with
                        // an IllegalStateException that carries the error code.
                        if (event.hasError()) completion.fail(event.cause ?: IllegalStateException("error " + event.error)) else completion.resolve(null)
                    }
                }
                // Cancelling the future stops the recording.
                completion.addCancellationListener({ recording.stop() }, CameraExecutors.directExecutor())
                return "videoEncodingFuture"
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here. A target or argument of another type
                // throws ClassCastException.
                // camera-view's TextureView implementation is internal: the target is the surface
                // request it holds, served through SurfaceRequest's public provideSurface.
                val request = target as androidx.camera.core.SurfaceRequest
                // Kind 3 and any other unlisted kind need argument to be the Surface to hand over.
                val surface = argument as Surface
                CameraLogger.debug("TextureViewImpl")
                // completion goes to the SurfaceReleaseCallback that CameraX calls once it has
                // finished with the surface, so the future settles then and not at this call.
                request.provideSurface(surface, CameraExecutors.directExecutor(), SurfaceReleaseCallback(completion, 2))
                // The label includes both objects' toString output.
                return "provideSurface[request=" + request + " surface=" + surface + "]"
            }
        }
    }

    override fun accept(name: String, type: Any?) {
        // everit's projected JSON object is internal to its loader: the target is its set of hidden keys.
        val excludedNames = target as Set<String>
        // The wrapped visitor receives only the pairs that pass the filter. For example, with
        // excludedNames {"id"}, the pair ("id", 1) is dropped and ("name", "x") reaches the
        // visitor.
        val visitor = argument as java.util.function.BiConsumer<String, Any?>
        // Names listed in excludedNames are dropped without notice. All others are
        // forwarded unchanged.
        if (name !in excludedNames) visitor.accept(name, type)
    }

    /**
     * Loads type as a JSON schema and adds the result either to an everit array schema builder
     * (kind 14) or to a plain collection (any other kind). target is never read here.
     */
    @Suppress("UNCHECKED_CAST")
    fun collectSchema(type: Any?) {
        when (kind) {
            14 -> {
                val schemaBuilder = argument as Schema.Builder
                val itemSchema = SchemaLoader.builder().schemaJson(type).build().load().build()
                // everit keeps the item list private to its builder: addItemSchema creates it first,
                // so a null schema throws there and leaves an empty list behind.
                schemaBuilder.addItemSchema(itemSchema)
            }
            else -> {
                // For any kind other than 14, argument must be a mutable collection, and each
                // loaded schema is added in call order.
                val collection = argument as MutableCollection<Any?>
                collection.add(SchemaLoader.builder().schemaJson(type).build().load().build())
            }
        }
    }

    /**
     * Only the first message is taken. While display.n is set, later calls return without effect,
     * and their message, callbacks and activity are dropped.
     */
    override fun displayMessage(message: MessageModel, callbacks: DisplayCallbacks) {
        val display = target as com.google.firebase.inappmessaging.display.a_2
        val activity = argument as Activity
        // The null check and the writes are not locked, so calls must come from one thread.
        if (display.n == null) {
            display.n = message
            display.p = callbacks
            display.c(activity)
        }
    }

    /**
     * Wraps flags together with the hub's event times into an Events object and delivers it with
     * the player. Each listener in the set must be an AnalyticsObserver, or the cast throws.
     */
    override fun invoke(listener: Any, flags: Flags) {
        val hub = target as AnalyticsHub
        val player = argument as com.google.android.exoplayer2.Player
        (listener as AnalyticsObserver).onEvents(player, AnalyticsObserver.Events(flags, hub.eventTimes))
    }

    /**
     * A PlaybackObserver gets the captured PlaybackEvent (kind 3 only checks its type); any other
     * listener is only checked to be an AnalyticsObserver.
     */
    override fun invoke(listener: Any) {
        if (listener is PlaybackObserver) {
            if (kind != 3) listener.onPlaybackEvent(argument as PlaybackEvent)
            return
        }
        when (kind) {
            4 -> listener as AnalyticsObserver
            6 -> listener as AnalyticsObserver
            else -> listener as AnalyticsObserver
        }
    }

    /**
     * Handles a fragment result, choosing the branch from the type of target and not from kind.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun k(bundle: Bundle, requestKey: String) {
        // The unlock screen's authentication result; every other target is the document capture.
        if (target is UnlockActivity) {
            unlockResult(bundle)
            return
        }
        val fragment = target as DocumentCaptureFragment
        val readyFlow: kotlinx.coroutines.flow.g1_2<Boolean> = argument as kotlinx.coroutines.flow.h1_2<Boolean>
        // Results under any other request key, and a bundle with no Result under the data key, are
        // ignored.
        if (requestKey == "video-capture-result") {
            val result = bundle.getParcelable<VideoCaptureFragment.Result>("key-result-data")
            if (result != null) {
                if (result == VideoCaptureFragment.Result.ReadyToSetup) {
                    fragment.logMessage("video capture fragment - ready to setup")
                    // The flow gets true without suspending, so this runs from the non-suspending
                    // result callback.
                    readyFlow.tryEmit(true)
                } else if (result is VideoCaptureFragment.Result.Error) {
                    fragment.logMessage("video capture fragment error")
                    val cause = result.cause
                    if (cause != null) {
                        Logger.logError(cause)
                    }
                    // Every capture error is reported. An error without a cause is still reported,
                    // wrapped with a null cause.
                    CrashReporter.getInstance().recordException(KYCFailedException(cause))
                    val model: KYCDocumentCaptureViewModel = fragment.viewModel
                    val code = result.code
                    // The error code chooses the dialog text: insufficient storage gets the
                    // storage mapper, and OTHER and UNKNOWN share the generic error mapper. Both
                    // dialogs can be closed and use the same button mapper type. This when is an
                    // expression, so it must cover every ErrorCode2 value, and adding a value
                    // breaks compilation until that value gets a branch.
                    val spec: DialogSpec = when (code) {
                        VideoCaptureFragment.Result.Error.ErrorCode2.INSUFFICIENT_STORAGE -> {
                            val builder = DialogSpecBuilder()
                            builder.withDaldaLixTextValues(StoragePrimaryAction(model))
                            builder.setCloseable(true)
                            builder.withDaldaLixButtonValues(StorageSecondaryAction(model))
                            builder.build()
                        }
                        VideoCaptureFragment.Result.Error.ErrorCode2.OTHER,
                        VideoCaptureFragment.Result.Error.ErrorCode2.UNKNOWN -> {
                            val builder = DialogSpecBuilder()
                            builder.withDaldaLixTextValues(ErrorPrimaryAction(model))
                            builder.setCloseable(true)
                            builder.withDaldaLixButtonValues(ErrorSecondaryAction(model))
                            builder.build()
                        }
                    }
                    // The spec is not shown here: it goes out through the view model's capture
                    // event stream.
                    model.captureEventsLive.sendEvent(spec)
                } else if (result is VideoCaptureFragment.Result.Success) {
                    fragment.logMessage("video capture success")
                    val path = result.uri.path!!
                    // The fragment receives only the path part of the result URI, not its scheme
                    // or query.
                    fragment.onCaptureMessage(path)
                }
            }
        }
    }

    override fun run() {
        when (kind) {
            // Kind 11 only delegates and kind 5 reports an in-app message's dismissal. Every other
            // kind runs a captured FailableConsumer with argument, or treats target as an
            // AccountPresenter and argument as a user id.
            11 -> (target as SessionManager).cleanUp(argument as () -> Unit)
            // Kind 5: target holds the message and its metrics logger, and argument is the
            // optional dismissal type.
            5 -> {
                val callbacks = target as MessageCallbacks
                val dismissType = argument as Dismissal.Type?
                val metricsLogger = callbacks.metricsLogger
                val message = callbacks.message
                // A test message skips the metrics step, but the dismiss listeners below are still
                // notified.
                if (!message.metadata.isTest) {
                    val idTask = metricsLogger.installations.id
                    val idListener = LoggingListener(3, metricsLogger, message, dismissType)
                    // The LoggingListener runs on the logger's executor only when the installation
                    // id task succeeds. Nothing is attached for failure, so a failed id lookup
                    // logs nothing.
                    idTask.addOnSuccessListener(metricsLogger.executor, idListener)
                }
                val registry = metricsLogger.listeners
                for (entry in registry.dismissListeners.values) {
                    // Each registered dismiss listener gets its own runnable on the registry's
                    // executor, so the listeners do not wait on the installation id.
                    registry.executor.execute(ListenerRunnable(4, entry, message, dismissType))
                }
            }
            // A captured FailableConsumer is run with the argument.
            else -> if (target !is AccountPresenter) Failable.accept(target as FailableConsumer<Any?, Throwable>?, argument) else {
                val presenter = target
                val userId = argument as String
                // The view is reset before the id is stored and re-rendered with the presenter's
                // state afterwards. Each step is skipped while no view is attached, but the id is
                // still saved.
                val view: BaseView? = presenter.attachedView()
                if (view != null) {
                    view.reset()
                }
                val editor = UserPreferences().preferences.edit()
                editor.putString("user_id_key", userId)
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background, so the render below already sees the new id.
                editor.apply()
                val currentView: AccountView? = presenter.attachedView()
                if (currentView != null) {
                    currentView.render(presenter.state)
                }
            }
        }
    }

    /**
     * Removes key from the deduplicator's pending requests under their lock, then returns the task itself,
     * not its result.
     */
    override fun then(task: Task<Any?>): Any? {
        // A target of the remote-config type forwards the task and the optional headers to its b.
        // Any other target is treated as the deduplicator map.
        if (target is com.google.firebase.remoteconfig.internal.b_2) {
            val customHeaders = argument as Map<String, String>?
            return target.b(0L, task, customHeaders)
        }
        // firebase-messaging's request deduplicator is internal: the target is its map of pending requests by key.
        val deduplicator = target as MutableMap<String, *>
        val key = argument as String
        // The map itself is the lock, so this removal is serialized with any other code that locks
        // the same map.
        synchronized(deduplicator) {
            deduplicator.remove(key)
            return task
        }
    }

    override fun onLinkCreate(url: String?, error: BranchError?) {
        val onReady = target as (String) -> Unit
        val context = argument as Context
        if (error == null) {
            onReady.invoke(url!!)
            android.util.Log.d(DeepLinkLogger().tag, "openAppLink " + url)
        } else {
            val baseLink: String = context.getString(R.string.branchBaseLink)
            val fallbackUrl = String.format("https://%s", baseLink)
            onReady.invoke(fallbackUrl)
            android.util.Log.d(DeepLinkLogger().tag, "openAppLink " + fallbackUrl)
        }
    }

    /**
     * Answers whether the store holds pending events for the destination, and returns that Boolean
     * boxed as Any.
     */
    override fun apply(input: Any?): Any? {
        val eventStore = target as SqlEventStore
        val destination = argument as DestinationContext
        // The store queries its own database in a transaction: input is not read.
        return eventStore.hasPendingEventsFor(destination)
    }

    /**
     * Puts the completer into the shared reference so the caller can settle the future later, and
     * returns the tag with "-status" appended. A null tag gives "null-status".
     */
    override fun getCancellationTag(completer: FutureAdapter.Completer<Any?>): String {
        val outputRef = target as AtomicReference<Any?>
        val tag = argument as String?
        outputRef.set(completer)
        return tag + "-status"
    }

    /**
     * Sends the pull-to-refresh to the fragment's view model as a refresh event that carries the
     * binding. The cast throws if the view model is not an ErrorViewModel.
     */
    override fun onRefresh() {
        val fragment = target as ErrorFragment
        val binding = argument as ErrorScreenBinding
        (fragment.requireViewModel() as ErrorViewModel).onEvent(ErrorFragment.RefreshCallback(binding))
    }

    /**
     * Records each map entry as a count of dropped events for one log source: the key is the
     * source name and the Int value is widened to Long. For example, {"a": 3} records 3 drops for
     * "a". It returns null because the critical section must produce a value.
     */
    override fun execute(): Any? {
        // The uploader keeps its health-metrics store private: the target is that store.
        val healthStore = target as ClientHealthMetricsStore
        val droppedCounts = argument as Map<*, *>
        for (entry in droppedCounts.entries) {
            val count = (entry.value as Int).toLong()
            healthStore.recordLogEventDropped(count, DroppedEvent.Reason.INVALID_PAYLOD, entry.key as String?)
        }
        return null
    }

    override fun getAsBoolean(): Boolean {
        // Runs the predicate held in target against argument.
        return Functions.test(target as Functions.FailablePredicate<Any?, Throwable>?, argument)
    }

    /**
     * Runs once the installation id is known. It builds an event for the message with that id,
     * sets the event type to click, and sends the serialized bytes through the logger's transport.
     */
    override fun onSuccess(result: Any?) {
        val metricsLogger = target as MetricsLogger
        val message = argument as DisplayedMessage?
        val installationId = result as String?
        val builder = metricsLogger.newEventBuilder(message, installationId)
        builder.k()
        EventsProto.setEventType(builder.b, EventType.CLICK_EVENT_TYPE)
        val bytes = builder.h().d()
        (metricsLogger.transportHolder.transport as EventTransport<ByteArray>)
            .send(TransportEvent.ofData(bytes))
    }

    /**
     * The result is missing, or is not an AuthResult, maps to -1 and is ignored,
     * as is every index other than 1 and 4.
     */
    private fun unlockResult(bundle: Bundle) {
        val activity = target as UnlockActivity
        val binding = argument as UnlockScreenBinding
        val serializable: Serializable? = bundle.getSerializable("tdiCfExnTvy8u3Pp")
        val result = serializable as? AuthResult
        // The ordinal is looked up in the activity's mapping table, so the index depends on that
        // table and not directly on the enum order.
        val resultIndex = if (result == null) -1 else UnlockActivity.ResultMapping.switchMap[result.ordinal]
        if (resultIndex != 1) {
            if (resultIndex == 4) {
                // Index 4 starts the state collector in the activity's lifecycle scope, and no
                // animation plays.
                LifecycleScopes.of(activity).launch(block = UnlockActivity.StateChangeCollector(activity, null))
            }
        } else {
            // Index 1 closes any open subscription screen, then plays a fixed frame range of the
            // animation once. The listener holds the finish action and runs it when the animation
            // ends.
            activity.subscriptionScreenOpener?.close()
            val finishAction = UnlockActivity.FinishActivityAction(activity)
            val animationView: LottieAnimationView = binding.animationView
            animationView.setMinAndMaxFrame(40, 73)
            animationView.setSpeed(1.0f)
            val animatorListener = UnlockAnimatorListener(binding, finishAction)
            animationView.addAnimatorListener(animatorListener)
            animationView.playAnimation()
        }
    }
}
