/*
 * Defers one of six actions into a Runnable. The receiver and up to three arguments are stored
 * untyped in fields, and run casts them to the types that the kind needs. Kind 0 marks a camera
 * use case active. Kind 1 releases a capture session and runs a follow-up once release and surface
 * shutdown finish. Kinds 2 and 4 forward capture progress and a load start, and kind 3 schedules a
 * transport event through its named backend. Every other kind runs an SDK sync and reports the
 * outcome through a shared flag and latch.
 */
package app.callbacks4

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.util.Pair
import androidx.camera.core.impl.DeferrableSurface
import app.camera2compat.SessionCompat
import app.executors.ExecutorUtils
import app.futures.util.FutureUtils
import com.google.android.exoplayer2.source.LoadEventInfo as LoadInfo
import com.google.android.exoplayer2.source.MediaLoadData as MediaData
import app.sdk.core.InstanceRegistry
import app.sdk.logging.SdkLogger
import model.SdkInstance as ModuleInstance
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.UseCaseConfig
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import app.sdk.sync.SyncFailureMessage
import app.sdk.sync.SyncProgressMessage
import app.sdk.sync.SyncStartMessage
import app.transport.DeliveryContext
import app.transport.PendingEvent
import app.transport.api.ScheduleCallback
import app.transport.persistence.StoreEventSection
import app.transport.scheduling.EventScheduler
import kotlin.jvm.internal.Ref
import java.util.Arrays
import java.util.concurrent.CountDownLatch

/** Runnable that performs one deferred callback, chosen by [kind], with up to four arguments. */
class ActionTask(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Only kind picks the branch. The casts are not checked beforehand, so whoever builds the task
     * must pair each kind with fields of matching types, or run fails with a cast exception.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val camera = target as CameraImpl
                val useCaseId = first as String
                val sessionConfig = second as SessionConfig
                val useCaseConfig = third as UseCaseConfig<*>
                camera.debugLog("Use case $useCaseId ACTIVE")
                val attachState = camera.useCaseAttachState
                val attachInfos = attachState.a
                // Looks the use case up by id. The first activation builds and stores its entry,
                // and later activations of the same id reuse it.
                var attachInfo = attachInfos[useCaseId]
                if (attachInfo == null) {
                    attachInfo = androidx.camera.core.impl.x1_2.b_2(sessionConfig, useCaseConfig)
                    attachInfos.put(useCaseId, attachInfo)
                }
                attachInfo.d = true
                attachState.f(useCaseId, sessionConfig, useCaseConfig)
                // Called last, after both attach-state steps for this use case have run.
                camera.updateSessionConfig()
                return
            }
            1 -> {
                val camera = target as CameraImpl
                val session = first as CaptureSessionInterface
                val surface = second as DeferrableSurface
                val runnable = third as Runnable
                // The session leaves the released set before its release starts.
                camera.releasedSessions.remove(session)
                val releaseFuture = camera.releaseSession(session)
                // The surface is closed at once, but its termination future may finish later. The
                // follow-up runnable is a listener on the combined future of that and the session
                // release, added with the direct executor.
                surface.close()
                FutureUtils.combine(Arrays.asList(releaseFuture, surface.terminationFuture))
                    .addListener(runnable, ExecutorUtils.directExecutor())
                return
            }
            2 -> {
                val wrapper = target as SessionCompat.CaptureCallbackExecutorWrapper
                val session = first as CameraCaptureSession
                val request = second as CaptureRequest
                val result = third as CaptureResult
                wrapper.callback.onCaptureProgressed(session, request, result)
                return
            }
            3 -> {
                val scheduler = target as EventScheduler
                val context = first as DeliveryContext
                val callback = second as ScheduleCallback
                val event = third as PendingEvent
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is found by the name the delivery context carries. An unknown
                    // name is not thrown: it is logged and reported to the callback as an
                    // IllegalArgumentException.
                    val backend = scheduler.backendRegistry.get(context.backendName())
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", context.backendName())
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        val prepared = backend.prepare(event)
                        // The prepared event is stored inside the guard's critical section.
                        // onSchedule(null), the success report, comes only after that store
                        // returns.
                        scheduler.guard.runCriticalSection(StoreEventSection(scheduler, context, prepared))
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
                return
            }
            4 -> {
                // The media source list's forwarding listener is internal: the target is the
                // listener it hands the load event on to.
                val listener = target as MediaSourceEventListener
                val pair = first as Pair<*, *>
                val loadInfo = second as LoadInfo
                val mediaData = third as MediaData
                // The pair carries the window index first and the media period id second, unpacked
                // here into onLoadStarted's own parameters.
                listener.onLoadStarted(
                    pair.first as Int,
                    pair.second as MediaSource.MediaPeriodId,
                    loadInfo,
                    mediaData,
                )
                return
            }
            else -> {
                // The BooleanRef and latch are shared with the waiting side. The flag holds
                // whether a sync has succeeded, and the latch tells the waiter that this task has
                // finished.
                val isSyncSuccessful = target as Ref.BooleanRef
                val instance = first as ModuleInstance
                val context = second as Context
                val countDownLatch = third as CountDownLatch
                // Printed before the flag check, so the start message appears even when the sync
                // is skipped.
                SdkLogger.print(0, SyncStartMessage(instance), 3)
                var successful = true
                // Only sync again while no earlier attempt has succeeded.
                if (!isSyncSuccessful.element) {
                    val controller = InstanceRegistry.controllerFor(instance)
                    val sdkInstance = controller.sdkInstance
                    // A thrown error counts as a failed sync: it is logged with the failure
                    // message and becomes false. For example, with the flag false, a sync
                    // returning true sets the flag true, and a throw leaves it false.
                    val synced = try {
                        SdkLogger.log(sdkInstance.logger, 0, SyncProgressMessage(controller), 3)
                        controller.syncHandler.prepare(context, InstanceRegistry.repositoryFor(context, sdkInstance).config)
                        controller.sync(context)
                    } catch (e: Throwable) {
                        SdkLogger.printError(1, e, SyncFailureMessage(controller))
                        false
                    }
                    if (!synced) {
                        successful = false
                    }
                }
                // Written on every run. When the sync was skipped, successful is still true, so a
                // true flag stays true.
                isSyncSuccessful.element = successful
                // Counted down after the flag is written, so a thread released by the latch reads
                // this run's result.
                countDownLatch.countDown()
                return
            }
        }
    }
}
