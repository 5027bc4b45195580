/*
 * Runs one of 28 deferred calls chosen by caseId, each casting the untyped target and argument to
 * the types its branch needs, so a mismatch appears only as a ClassCastException when run. The
 * branches cover camera session callbacks, capture processing and surface teardown, media player
 * and source state updates, SDK start-up and log flushing, prompt actions, and web-view and
 * overlay handling. Some branches hand work to other executors: case 6 runs a capture here and
 * posts its result or error to the main executor, and case 12 reports to an ordered executor after
 * its command, even when the command throws. Any caseId above 26 or below 0 goes to the payload
 * handler.
 */
package app.callbacks4

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.melon.com.database.core.RuntimeHelpers
import android.util.Pair
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.video.internal.audio.AudioSourceAccessException
import app.audio.RecorderSinkHandler
import app.background.ConcatenatedTimeline
import app.callbacks5.CameraLogger
import app.callbacks5.CaptureProcessorPipeline
import androidx.camera.core.SettableImageProxy
import app.callbacks5.StageRequest
import app.camera.capture2.CameraConfigHolder
import app.camera.capture2.ImageCaptureController
import androidx.camera.camera2.impl.Camera2ImplConfig
import app.camera.session.CaptureSessionHolder
import app.core.dispatch.Camera2CameraControlState
import app.core.util.Preconditions
import app.device.DeviceInfo
import app.dispatch.DispatchService
import app.executor.OrderedExecutor
import executors.CameraExecutors
import app.lazy.LazyProvider
import logging.AppLogger
import app.logging.LogFlushTask
import app.metrics.MetricsReporter
import app.metrics.model.MetricEvent
import app.payload.PayloadHandler
import app.payload.PayloadInfo
import app.prompt.PromptValues
import app.provider.ProvidedValue
import app.recorder.RecorderSink
import app.seek.SeekTable
import app.surface.SurfaceConsumer
import com.galnobex.prompt.view.PromptActionCallback
import com.galnobex.prompt.view.PromptViewContainer
import core.async.AsyncJob
import core.data.DataComponent
import core.init.LogDisabled
import core.init.LogError
import core.init.LogNotAllowed
import core.init.LogStarting
import core.instance.SdkComponentProvider
import core.instance.SdkInitializer
import core.instance.SdkInstanceManager
import core.policy.Policy
import core.properties.PropertiesBuilder
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface
import io.intercom.android.sdk.overlay.OverlayPresenter
import util.PermissionHelper
import java.util.Arrays
import java.util.Collections
import java.util.Objects

class DispatchTask2(val target: Any, val argument: Any, val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            // The error type is fixed: every run reports SESSION_ERROR_SURFACE_NEEDS_RESET for the
            // given session config.
            0 -> (target as androidx.camera.core.impl.SessionConfig.ErrorListener).onError(argument as androidx.camera.core.impl.SessionConfig, androidx.camera.core.impl.SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET)
            1 -> {
                val sessionBase = target as CaptureSessionBase
                val session = argument as CaptureSessionHandle
                // A missing state callback fails here with NullPointerException instead of
                // reaching the call.
                Objects.requireNonNull(sessionBase.stateCallback)
                sessionBase.stateCallback.onSessionFinished(session)
            }
            2 -> {
                val stateHandler = target as CaptureSessionHolder.Callback
                val session = argument as CameraCaptureSession
                stateHandler.callback.onActive(session)
            }
            3 -> (target as Camera2CameraControlState).applyOptions(argument as Camera2ImplConfig.Builder)
            4 -> {
                val pipeline = target as CaptureProcessorPipeline
                val image = argument as androidx.camera.core.ImageProxy
                // Only the closed flag is read under the lock; the image is wrapped and passed to
                // the second stage outside it, so that stage is never called while the lock is
                // held.
                val closed = synchronized(pipeline.lock) {
                    pipeline.closed
                }
                if (!closed) {
                    val size = Size(image.width, image.height)
                    // The first key of the tag bundle and the Int tag under it become the stage id
                    // and key; an empty bundle makes next() throw NoSuchElementException and a
                    // non-Int tag a ClassCastException, both outside the try below.
                    val key = pipeline.imageInfo.getTagBundle().listKeys().iterator().next() as String
                    val id = pipeline.imageInfo.getTagBundle().getTag(key) as Int
                    val stageInput = SettableImageProxy(image, size, pipeline.imageInfo)
                    // imageInfo is consumed: once wrapped into the stage input it is set to null.
                    pipeline.imageInfo = null
                    val stageRequest = StageRequest(Collections.singletonList(id), key)
                    stageRequest.setInput(stageInput)
                    // A failure in the second stage is only logged, so the close steps after this
                    // block still run.
                    try {
                        pipeline.secondStage.d(stageRequest)
                    } catch (e: Exception) {
                        e.message
                        CameraLogger.warn("CaptureProcessorPipeline")
                    }
                }
                // started is reset and finishClose called after every image, including when closed
                // was true and the image was skipped.
                synchronized(pipeline.lock) {
                    pipeline.started = false
                }
                pipeline.finishClose()
            }
            5 -> {
                val consumer = target as SurfaceConsumer
                val surface = argument as Surface
                consumer.accept(androidx.camera.core.c_2(3, surface))
            }
            6 -> {
                val controller = target as ImageCaptureController
                val packet = argument as ImageCaptureController.ProcessingPacket
                // The request is read before capture so both the success and error paths can post
                // it.
                val request = packet.getProcessingRequest()
                try {
                    // Success goes to the main executor as TaskRunnable case 6, while failures go
                    // as DispatchTask case 7, so callers are notified on the main thread either
                    // way.
                    val result = controller.capture(packet)
                    CameraExecutors.mainExecutor()
                        .execute(
                            TaskRunnable(
                                request,
                                result,
                                6
                            )
                        )
                } catch (e: ImageCaptureException) {
                    CameraExecutors.mainExecutor()
                        .execute(
                            DispatchTask(
                                request,
                                e,
                                7
                            )
                        )
                } catch (e: RuntimeException) {
                    // Any other runtime failure is wrapped as an ImageCaptureException with code 0
                    // and the message Processing failed., so the error path sees a single
                    // exception type.
                    val wrapped = ImageCaptureException(0, "Processing failed.", e)
                    CameraExecutors.mainExecutor()
                        .execute(DispatchTask(request, wrapped, 7))
                }
            }
            7 -> {
                val holder = target as CameraConfigHolder
                val image = argument as androidx.camera.core.i_2
                Objects.requireNonNull(holder.getCaptureConfig())
                Objects.requireNonNull(image)
            }
            8 -> {
                val surface = target as DeferrableSurface
                val undefinedSize = DeferrableSurface.SIZE_UNDEFINED
                try {
                    // get() blocks this task's thread until the surface's termination future
                    // completes.
                    surface.terminationFuture.get()
                    // The library's global surface counters and their debug print are private to it.
                } catch (e: Exception) {
                    surface.toString()
                    CameraLogger.warn("DeferrableSurface")
                    // The surface is locked while its closed flag and use count are read into the
                    // message, so both values come from the same moment; the
                    // IllegalArgumentException keeps the original exception as its cause.
                    synchronized(surface) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, surface.isClosed,
                                surface.useCount
                            ), e
                        )
                    }
                }
            }
            9 -> {
                RuntimeHelpers.requireNull(target)
                throw NullPointerException()
            }
            10 -> {
                val handler = target as RecorderSinkHandler
                val error = argument as Throwable
                val sink = handler.sink as RecorderSink
                CameraLogger.warn("Recorder")
                // Every error is logged, but only an AudioSourceAccessException reaches the sink's
                // error consumer; others are dropped here.
                if (error is AudioSourceAccessException) {
                    sink.errorConsumer.accept(error)
                }
            }
            11 -> {
                val transition = target as androidx.constraintlayout.motion.widget.c_2
                val views = argument as Array<View>
                // A value of -1 in p or q skips that step. When p is set, every view gets the
                // current System.nanoTime() under tag id p; when q is set, every view's tag under
                // q is set to null.
                if (transition.p != -1) {
                    for (view in views) {
                        view.setTag(
                            transition.p,
                            System.nanoTime()
                        )
                    }
                }
                if (transition.q != -1) {
                    val length = views.size
                    var i = 0
                    while (i < length) {
                        val view =
                            views[i]
                        view.setTag(transition.q, null)
                        i++
                    }
                }
            }
            12 -> {
                val command = target as Runnable
                val executor = argument as OrderedExecutor
                // finally calls onTaskFinished even when the command throws, and the exception
                // still propagates to the caller.
                try {
                    command.run()
                } finally {
                    executor.onTaskFinished()
                }
            }
            13 -> {
                val player = target as com.google.android.exoplayer2.k_2
                val update = argument as com.google.android.exoplayer2.m_2.d
                // H is reduced by the update's c, and the rest of the branch runs only when the
                // result is 0. Example: H of 3 with c of 1 leaves 2 and nothing more happens; a
                // later update with c of 2 brings it to 0 and the block below runs.
                player.H = player.H - update.c
                val pendingOperations =
                    player.H
                if (update.d) {
                    player.I = update.e
                    player.J = true
                }
                if (update.f) {
                    player.K = update.g
                }
                if (pendingOperations == 0) {
                    val timeline = update.b.timeline
                    // When i0's timeline reports false from p() and the new timeline reports true,
                    // j0 and k0 are reset to -1 and 0.
                    if (!player.i0.timeline.p() && timeline.p()) {
                        player.j0 = -1
                        player.k0 = 0L
                    }
                    if (!timeline.p()) {
                        // A timeline whose p() is false must be a ConcatenatedTimeline with one
                        // child per entry of player.o; each child is stored into the o entry at
                        // the same index, and a count mismatch fails the Preconditions check.
                        val concatenated =
                            timeline as ConcatenatedTimeline
                        val timelines = Arrays.asList(*concatenated.timelines)
                        Preconditions.check(timelines.size == player.o.size)
                        for (i2 in timelines.indices) {
                            player.o.get(i2).b =
                                timelines[i2] as com.google.android.exoplayer2.e0_2
                        }
                    }
                    // -9223372036854775807 marks an unset position
                    var positionUs: Long = -9223372036854775807L
                    var hasDiscontinuity = true
                    // Without J no position is reported and there is no discontinuity. With J, the
                    // update is a discontinuity unless both its period id and start position equal
                    // the current ones; the position is then the start position, plus period.f
                    // after g fills player.n, unless p() is true or the period id is an ad.
                    if (player.J) {
                        if (update.b.periodId.equals(player.i0.periodId) && update.b.startPositionUs == player.i0.positionUs) {
                            hasDiscontinuity = false
                        }
                        if (hasDiscontinuity) {
                            if (!timeline.p() && !update.b.periodId.isAd()) {
                                val info = update.b
                                val periodId = info.periodId
                                val startPositionUs = info.startPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.n
                                timeline.g(periodUid, period)
                                positionUs = startPositionUs + period.f
                            } else {
                                positionUs = update.b.startPositionUs
                            }
                        }
                    } else {
                        positionUs = -9223372036854775807L
                        hasDiscontinuity = false
                    }
                    player.J = false
                    player.p0(
                        update.b,
                        1,
                        player.K,
                        false,
                        hasDiscontinuity,
                        player.I,
                        positionUs,
                        -1,
                        false
                    )
                }
            }
            14 -> {
                val listener = target as com.google.android.exoplayer2.u_2.a_2
                val pair = argument as Pair<*, *>
                listener.`this$0`.h.e0(
                    pair.first as Int,
                    pair.second as com.google.android.exoplayer2.source.i_2.b_2
                )
            }
            15 -> {
                val dispatcher = target as com.google.android.exoplayer2.audio.b_2.a_2
                val error = argument as Exception
                val sdkInt = DeviceInfo.sdkInt
                dispatcher.b.h(error)
            }
            16 -> {
                val keys = target as com.google.android.exoplayer2.drm.b_2.a_2
                val listener = argument as com.google.android.exoplayer2.drm.b_2
                listener.l0(keys.a, keys.b)
            }
            17 -> {
                val period = target as com.google.android.exoplayer2.source.m_2
                val seekTable = argument as SeekTable
                // M keeps the given seek table only when D is null; otherwise a non-seekable table
                // with the unset duration replaces it, though O and the seekable flag passed below
                // still come from the given table.
                period.M = if (period.D == null) seekTable else SeekTable.NotSeekable(
                    -9223372036854775807L
                )
                period.O = seekTable.getDurationUs()
                // P is true only when U is false and the table's duration is the unset value; Q is
                // then 7, and 1 otherwise.
                val unknownDuration =
                    !period.U && seekTable.getDurationUs() == -9223372036854775807L
                period.P = unknownDuration
                period.Q =
                    if (!unknownDuration) 1 else 7
                val durationUs = period.O
                val isSeekable = seekTable.isSeekable()
                val isLive = period.P
                (period.i as com.google.android.exoplayer2.source.n_2).y(
                    durationUs,
                    isSeekable,
                    isLive
                )
                if (!period.I) {
                    period.y()
                }
            }
            18 -> {
                val handler = target as MetricsReporter.Handler
                val event = argument as MetricEvent
                val sdkInt = DeviceInfo.sdkInt
                handler.listener.report(event)
            }
            19 -> {
                val provider = target as LazyProvider
                val value = argument as ProvidedValue
                // Throws if a value was already stored. Inside the lock the pending callback is
                // taken and cleared and the value stored as one step; the callback is then invoked
                // after the lock is released.
                if (provider.value !== LazyProvider.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val callback = synchronized(provider) {
                    val pending = provider.pendingCallback
                    provider.pendingCallback = null
                    provider.value = value
                    pending
                }
                callback.onProvided(value)
            }
            20 -> {
                val task = target as Runnable
                val listener = argument as DispatchService.Listener
                try {
                    task.run()
                } catch (e: Exception) {
                    (listener as DispatchService.ServiceListener).`this$0`.reportFailure(e)
                    throw e
                }
            }
            21 -> {
                val initializer = target as SdkInitializer
                val context = argument as Context
                val state = initializer.initState
                val sdkInstance = state.sdkInstance
                // Each start-up stage is logged through the SDK instance's logger, and any
                // Exception below is caught and logged with LogError instead of escaping the task.
                try {
                    AppLogger.log(
                        sdkInstance.logger,
                        0,
                        LogStarting(state),
                        3
                    )
                    state.prepare(context)
                    // When not allowed, start-up ends after logging. Otherwise the controller is
                    // launched before the enabled check, so a disabled config still launches it.
                    if (!PermissionHelper.isAllowed(context, sdkInstance)) {
                        AppLogger.log(
                            sdkInstance.logger,
                            0,
                            LogNotAllowed(state),
                            3
                        )
                    } else {
                        SdkInitializer.launch(SdkComponentProvider.getController(sdkInstance), context)
                        if (!sdkInstance.initConfig.isEnabled) {
                            AppLogger.log(
                                sdkInstance.logger,
                                0,
                                LogDisabled(state),
                                3
                            )
                        } else {
                            val properties = PropertiesBuilder()
                            val appId = sdkInstance.meta.appId
                            val instance =
                                SdkInstanceManager.getInstance(appId)
                            // The start event goes to whatever instance is registered for this app
                            // id, and none is sent when no instance is registered.
                            if (instance != null) {
                                SdkComponentProvider.getController(instance)
                                    .trackEvent(context, "EVENT_ACTION_ACTIVITY_START", properties)
                            }
                            state.markStarted(context)
                            var dataController: DataComponent =
                                SdkComponentProvider.getDataComponent(context, sdkInstance)
                            dataController.initialize()
                            state.finishInit(context)
                            // When the data component needs a sync, the security policy is
                            // replaced with Policy(5, true) before the cache check.
                            if (dataController.needsSync()) {
                                val security = sdkInstance.security
                                security.policy = Policy(5, true)
                            }
                            // The data component is fetched again before its sync time is read.
                            dataController = SdkComponentProvider.getDataComponent(context, sdkInstance)
                            // clear the cache when the last sync is more than an hour old
                            if (60 * 60L * 1000 + dataController.lastSyncTime() < System.currentTimeMillis()) {
                                dataController.clearCache()
                            }
                            state.end(context)
                        }
                    }
                } catch (e: Exception) {
                    sdkInstance.logger.log(
                        1,
                        e,
                        LogError(state)
                    )
                }
            }
            22 -> {
                val job = target as AsyncJob
                val onComplete = argument as Function1<AsyncJob, Unit>
                // onComplete runs only if the job's task returns normally; a throw skips it and
                // propagates.
                job.task.run()
                onComplete.invoke(job)
            }
            23 -> {
                val task = target as LogFlushTask
                val logs = argument as List<*>
                try {
                    SdkComponentProvider
                        .getDataComponent(
                            task.context,
                            task.sdkInstance
                        ).flushLogs(logs)
                } catch (e: Exception) {
                    // flush failures are ignored
                }
            }
            24 -> {
                val values = target as PromptValues
                val container = argument as PromptViewContainer
                PromptViewContainer.DEFAULT_FLAGS
                // dismissOnAction decides the path: either the active prompt is dismissed with a
                // callback holding values and container, or the action listener, when one is set,
                // gets the click directly.
                if (values.dismissOnAction) {
                    container.dismissActivePrompt(PromptActionCallback(values, container))
                } else {
                    val listener = container.actionListener
                    listener?.onActionClick(values)
                }
            }
            // Intercom keeps its help-center message handlers private: the message goes through the public entry as JSON.
            25 -> (target as HelpCenterWebViewInterface).handleAction(com.google.gson.Gson().toJson(argument as Map<*, *>))
            // Intercom keeps this overlay handler private: the overlay view is taken off its parent.
            26 -> (target as OverlayPresenter).let { ((argument as View).parent as? android.view.ViewGroup)?.removeView(argument) }
            else -> PayloadHandler.handle(target as PayloadHandler, argument as PayloadInfo)
        }
    }
}
