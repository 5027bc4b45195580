/*
 * Packs a deferred call into a Runnable. An integer mode picks one of 26 numbered branches, and
 * any other value goes to a fallback branch. Two untyped slots carry the objects that branch works
 * on. run() casts those slots without checking, so whoever builds an instance must pair each mode
 * with objects of the types its branch expects; a mismatch shows up as ClassCastException only
 * when the runnable executes. The three fields are set once in a constructor, so one instance
 * always replays the same branch with the same objects.
 */
package app.callbacks4

import android.app.job.JobParameters
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioTrack
import android.media.MediaCodec
import android.util.Pair
import app.callbacks2.DispatchingListener
import app.callbacks5.CameraLogger as Logger
import app.camera.capture2.CameraConfigHolder
import app.core.util.Logger2
import app.core.util.Releasable
import app.dispatch.DispatchTask
import app.log.Session
import app.payload.Element
import app.payload.PayloadWriter
import app.payload.Token
import app.prompt.PromptValues
import app.reactive.DispatcherAdapter
import applog.AppLogger
import capture.SessionController
import capture.SessionHelper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.galnobex.prompt.view.PromptActionCallback
import com.galnobex.prompt.view.PromptViewContainer
import component.ContextLogMessage
import core.instance.SdkComponentProvider
import core.instance.SdkStarter
import com.google.android.exoplayer2.decoder.DecoderCounters as Output
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface
import java.util.Objects
import java.util.concurrent.Callable
import kotlinx.coroutines.k_2
import observers.Listener
import properties.PropertiesBuilder
import push.PushController
import startup.ErrorLogMessage
import startup.ExitLogMessage
import tasks.TaskSource
import tracking.Holder
import util.Utils
import video.RecordingStatus
import video.VideoRecorder

/**
 * Runs one of several deferred callbacks; [mode] selects which one and how
 * [receiver] and [argument] are interpreted.
 */
class DispatchRunnable : Runnable {
    @JvmField
    val mode: Int
    /**
     * Which slot holds which object is fixed per branch: branch 1, for instance, reads the
     * callback from argument and the failure from receiver.
     */
    @JvmField
    val receiver: Any?
    @JvmField
    val argument: Any?

    /* Reports the capture failure to the callback. */
    constructor(callback: androidx.camera.core.impl.l_2?, failure: androidx.camera.core.impl.n_2?) {
        // Storing the callback as argument and the failure as receiver matches the casts in branch
        // 1 of run(), so this constructor and that branch must change together.
        this.mode = 1
        this.argument = callback
        this.receiver = failure
    }

    /**
     * Parameter order here is receiver, argument, mode, whereas FlaggedRunnable takes mode first.
     */
    constructor(receiver: Any?, argument: Any?, mode: Int) {
        this.mode = mode
        this.receiver = receiver
        this.argument = argument
    }


    /**
     * Dispatches on mode once per call. Nullable casts (as T?) let a null slot through, while a
     * cast to a non-null type throws on null.
     */
    override fun run() {
        when (this.mode) {
            0 -> {
                var state = this.receiver as AuthorizePaymentState
                val listener = this.argument as androidx.camera.core.impl.l_2?
                val listeners = state.captureCallbacks
                // Branch 0 removes the same listener from both the callbacks and the executors of
                // the state's captureCallbacks, so neither keeps that listener after the other
                // drops it.
                listeners.callbacks.remove(listener)
                listeners.executors.remove(listener)
            }

            1 -> {
                val callback = this.argument as androidx.camera.core.impl.l_2
                val state = this.receiver as androidx.camera.core.impl.n_2?
                callback.c(state)
            }

            2 -> {
                val delegate = this.receiver as CaptureSession.Callback
                val captureConfig = this.argument as androidx.camera.core.impl.e0_2
                // Branch 2 calls every listener in the configuration's d collection with its own
                // freshly built n_2, constructed from the ERROR value.
                for (listener in captureConfig.d) {
                    listener.c(
                        androidx.camera.core.impl.n_2(androidx.camera.core.impl.n_2.a_2.ERROR)
                    )
                }
                throw java.lang.NullPointerException()
            }

            3 -> {
                val callback = this.receiver as SessionController.Callback
                // Branch 3 passes the capture session on as is, even when it is null, together
                // with the session held by the callback.
                val session = this.argument as CameraCaptureSession?
                SessionHelper.reportSession(
                    callback.session,
                    session
                )
            }

            4 -> {
                val listener = this.receiver as androidx.camera.core.k_2.d
                listener.a(this.argument as androidx.camera.core.o_2?)
            }

            5 -> {
                val delegate = this.receiver as androidx.camera.core.l_2.e_2
                val error = this.argument as Exception
                error.message
                error.cause
                val imageCapture = (delegate as DispatchingListener).receiver as androidx.camera.core.g_2.g_3?
                Logger.debug("ImageCapture")
                throw java.lang.NullPointerException()
            }

            6 -> {
                val analyzer = this.receiver as androidx.camera.core.o_2.h_2
                analyzer.f(this.argument as androidx.camera.core.o_2.g_2?)
            }

            7 -> {
                val listener = this.receiver as CameraConfigHolder
                val request = this.argument as androidx.camera.core.g_2.k_2?
                val outputConfig = listener.getOutputConfig()
                // Branch 7 requires both the output config and the request to be non-null.
                // requireNonNull throws NullPointerException before a() is reached if either is
                // missing.
                Objects.requireNonNull(outputConfig)
                Objects.requireNonNull(request)
                outputConfig.a()
            }

            8 -> {
                val recorder = this.receiver as VideoRecorder
                val state = this.argument as RecordingStatus.State?
                val lastState = recorder.recordingState
                // The new state is stored before the comparison, so the recorder holds it whether
                // or not it changed; lastState keeps the previous value for the check below.
                recorder.recordingState = state
                // A repeated state only logs and returns. For example, INACTIVE followed by
                // INACTIVE skips the release and finish steps, so they run once per transition.
                if (lastState == state) {
                    Objects.toString(state)
                    Logger.debug(
                        "Recorder"
                    )
                    return
                }
                Objects.toString(state)
                Logger.debug(
                    "Recorder"
                )
                if (state == RecordingStatus.State.INACTIVE) {
                    // With no active source, the recorder releases its resources, clears the
                    // source and leaves any pending recording alone. Only when a source exists is
                    // a pending recording finished, with code 4 and a null third argument.
                    if (recorder.activeSource == null) {
                        recorder.releaseResources()
                        recorder.updateSource(null)
                        return
                    }
                    val pendingRecording = recorder.pendingRecording
                    if (pendingRecording != null) {
                        recorder.finish(
                            pendingRecording,
                            4,
                            null
                        )
                        return
                    }
                    return
                }
                if (state == RecordingStatus.State.ACTIVE_NON_STREAMING) {
                    val stopFuture = recorder.stopFuture
                    // The encoder is released only when cancel(false) returns true and a recording
                    // exists. States other than INACTIVE and ACTIVE_NON_STREAMING do nothing
                    // beyond the log above.
                    if (stopFuture != null && stopFuture.cancel(false)) {
                        val recording = recorder.recording
                        if (recording != null) {
                            VideoRecorder.releaseEncoder(recording)
                            return
                        }
                        return
                    }
                    return
                }
            }

            9 -> {
                val eventTracker = this.receiver as Session.Tracker
                // Branch 9 casts the entry to a non-null type, so a null argument throws before
                // anything is removed from the tracker's entries.
                eventTracker.entries.remove(this.argument as androidx.camera.core.impl.e1_2.a_2<*>)
            }

            10 -> {
                val errorHandler = this.receiver as Session.ErrorHandler
                val exception = this.argument as MediaCodec.CodecException?
                val session = errorHandler.owner
                // The ordinal is shifted by one, so ordinals 0, 7 and 8 are ignored and ordinals 1
                // to 6 fail the session. For example, ordinal 3 maps to case 4 and calls fail with
                // code 1, the exception's message and the exception. Any ordinal of 9 or more
                // throws IllegalStateException.
                when (session.state.ordinal + 1) {
                    1, 8, 9 -> Unit
                    // In these states the exception must be non-null, or !! throws
                    // NullPointerException. The ignored states never read it.
                    2, 3, 4, 5, 6, 7 -> session.fail(
                        1,
                        exception!!.message,
                        exception
                    )

                    else -> throw IllegalStateException("Unknown state: ${session.state}")
                }
            }

            11 -> {
                val listeners = this.receiver as List<Listener>
                val output = this.argument as Holder
                // Branch 11 reads the holder's value again for each listener, so each listener
                // sees whatever value the holder has at its turn. An empty list does nothing.
                for (item in listeners) {
                    item.onEvent(output.value)
                }
            }

            12 -> {
                val jobInfoSchedulerService = this.receiver as JobInfoSchedulerService
                // Branch 12 reports the job as done with false as the reschedule flag, so
                // JobScheduler does not run this attempt again.
                val params = this.argument as JobParameters?
                jobInfoSchedulerService.jobFinished(params, false)
            }

            13 -> {
                val listener = this.receiver as com.google.android.exoplayer2.u_2.a_2
                val timelineAndMediaPeriodId = this.argument as Pair<*, *>
                listener.`this$0`.h.K(
                    timelineAndMediaPeriodId.first as Int,
                    timelineAndMediaPeriodId.second as com.google.android.exoplayer2.source.i_2.b_2?
                )
            }

            14 -> {
                val forwarder = this.receiver as com.google.android.exoplayer2.audio.b_2.a_2
                val output = this.argument as Output?
                val tag = Logger2.level
                forwarder.b.r(output)
            }

            15 -> {
                val audioTrack = this.receiver as AudioTrack
                val releasingConditionVariable = this.argument as Releasable?
                val STATIC_RESOURCE_RELEASE_LOCK = DefaultAudioSink.d0
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The argument must be non-null for !! to pass. The condition variable is
                    // released first, then f0 is decremented under the d0 lock. For example, with
                    // f0 at 2 this run leaves 1 and keeps e0; the next such run reaches 0, calls
                    // shutdown on e0 and clears it.
                    releasingConditionVariable!!.release()
                    synchronized(DefaultAudioSink.d0) {
                        --DefaultAudioSink.f0
                        if (DefaultAudioSink.f0 == 0) {
                            DefaultAudioSink.e0!!.shutdown()
                            DefaultAudioSink.e0 = null
                        }
                    }
                }
            }

            16 -> {
                val pendingSession = this.receiver as DefaultDrmSessionManager.c_2
                val format = this.argument as com.google.android.exoplayer2.n_2?
                val drmSessionManager: DefaultDrmSessionManager = pendingSession.`this$0`
                // Branch 16 returns early when p is 0 or the pending session's c is set. Otherwise
                // b receives the result of e for looper t, a and the format, and the pending
                // session is added to n.
                if (drmSessionManager.p == 0 || pendingSession.c) {
                    return
                }
                val playbackLooper = drmSessionManager.t
                playbackLooper.javaClass
                pendingSession.b =
                    drmSessionManager.e(playbackLooper, pendingSession.a, format, false)
                drmSessionManager.n.add(pendingSession)
            }

            17 -> {
                val event = this.receiver as com.google.android.exoplayer2.drm.b_2.a_2
                val audioSession = this.argument as com.google.android.exoplayer2.drm.b_2
                audioSession.e0(event.a, event.b)
            }

            18 -> {
                val callback = this.receiver as TaskSource.Callback
                val event = this.argument as Output
                // Branch 18's empty synchronized block waits until no other thread holds the
                // event's monitor. Acquiring that lock also makes the other thread's writes
                // visible before the result is handed on.
                synchronized(event) {}
                val source = callback.source
                val tag = Logger2.level
                source.trySetResult(event)
            }

            19 -> {
                val callback = this.receiver as TaskSource.Callback
                val event = this.argument as Exception?
                val it = callback.source
                val tag = Logger2.level
                // Branch 19 is the failure counterpart of branch 18: the same callback's source
                // receives the exception, which may be null.
                it.trySetException(event)
            }

            20 -> {
                val callable = this.receiver as Callable<Any?>
                val callback = this.argument as DispatchTask.Handle?
                try {
                    // Branch 20 runs the callable on the current thread. Its result completes the
                    // handle's owner, and any Exception it throws fails the owner instead. The
                    // handle must be a DefaultHandle.
                    val result = callable.call()
                    (callback as DispatchTask.DefaultHandle).owner.complete(result)
                } catch (exception: Exception) {
                    (callback as DispatchTask.DefaultHandle).owner.fail(exception)
                }
            }

            21 -> {
                val starter = this.receiver as SdkStarter
                val context = this.argument as Context
                val args = starter.initializer
                val sdkInstance = args.instance
                // Branch 21: any Exception from the exit steps is logged at level 1 with an
                // ErrorLogMessage and not rethrown. The remaining steps are skipped, but run()
                // returns normally.
                try {
                    AppLogger.logDefault(
                        sdkInstance.logger, 0,
                        ExitLogMessage(
                            args
                        ), 3
                    )
                    // With the config disabled, only the exit log entry is written. When enabled,
                    // the steps run in this order: exit handling, push controller exit, the
                    // MOE_APP_EXIT event with empty properties, the sync save, then storing the
                    // remote config.
                    if (sdkInstance.config.enabled) {
                        args.handleExit(context)
                        val pushController = SdkComponentProvider.getController(sdkInstance).pushController.value as PushController
                        pushController.onAppExit(context)
                        SdkComponentProvider.getController(sdkInstance).trackEvent(
                            context,
                            "MOE_APP_EXIT",
                            PropertiesBuilder()
                        )
                        val contextComponent = SdkComponentProvider.getContextComponent(
                            context,
                            sdkInstance
                        )
                        val componentInstance = contextComponent.instance
                        AppLogger.logDefault(
                            componentInstance.logger, 0,
                            ContextLogMessage(
                                contextComponent
                            ), 3
                        )
                        val componentContext = contextComponent.context
                        // When shouldSync holds, the component is marked inactive. Its sync state,
                        // if present, is stamped with the current time and saved through the data
                        // component for the component's own context and instance.
                        if (Utils.shouldSync(componentContext, componentInstance)) {
                            contextComponent.active = false
                            val timestamp = System.currentTimeMillis()
                            val syncState = contextComponent.syncState
                            if (syncState != null) {
                                syncState.timestamp = timestamp
                            }
                            if (syncState != null) {
                                SdkComponentProvider.getDataComponent(
                                    componentContext,
                                    contextComponent.instance
                                ).saveSync(syncState)
                            }
                        }
                        SdkComponentProvider.getDataComponent(
                            context,
                            sdkInstance
                        ).setConfig(
                            SdkComponentProvider.getRemoteComponent(
                                sdkInstance
                            ).config
                        )
                    }
                } catch (throwable: Exception) {
                    sdkInstance.logger.log(
                        1,
                        throwable,
                        ErrorLogMessage(
                            args
                        )
                    )
                }
            }

            22 -> {
                val promptParams = this.receiver as PromptValues
                val promptViewContainer = this.argument as PromptViewContainer

                // Branch 22: with dismissOnAction set, the listener is not called here; the
                // dismissal receives a PromptActionCallback built from the same params and
                // container. Otherwise a missing action listener means nothing happens.
                if (promptParams.dismissOnAction) {
                    promptViewContainer.dismissActivePrompt(
                        PromptActionCallback(
                            promptParams,
                            promptViewContainer
                        )
                    )
                    return
                }

                val actionListener = promptViewContainer
                    .actionListener
                actionListener?.onActionClick(promptParams)
            }

            23 -> {
                val communicationInterface = this.receiver as HelpCenterWebViewInterface
                val helpCenterCloseRequestMessage = this.argument as MutableMap<*, *>?
                HelpCenterWebViewInterface.b(communicationInterface, helpCenterCloseRequestMessage)
            }

            24 -> {
                val task = this.receiver as k_2
                val state = this.argument as DispatcherAdapter?
                task.A(state, Unit)
            }

            25 -> {
                val writer = this.receiver as PayloadWriter
                val value = this.argument as Token?
                writer.writeToken(value)
                // Branch 25 writes the token first, then the pair key "type" and value "boolean".
                // The key goes through the encoder's writer, while the value goes through the
                // encoder itself.
                val encoder = writer.encoder
                encoder.writer.key("type")
                encoder.value("boolean")
            }

            else -> {
                // Every mode not listed above, negative values included, ends here. Both slots may
                // be null and are passed to the static writeElement.
                val writer = this.receiver as PayloadWriter?
                val element = this.argument as Element?
                PayloadWriter.writeElement(writer, element)
            }
        }
    }
}
