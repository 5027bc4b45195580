/*
 * Packs many unrelated small tasks into one Runnable type: the constructor stores a payload and an
 * opcode, and run() casts the payload to the type that opcode expects and performs that task. An
 * opcode paired with the wrong payload type fails with ClassCastException at the cast. Any opcode
 * outside 0 to 23 falls through to ending a TimedSemaphore period, so an unknown value is treated
 * as that case. Most tasks forward to one call on the payload, while the recorder, live-data and
 * transfer cases carry their own locking, looping or subscription logic.
 */
package android.melon.com.database.core

import android.content.Context
import android.melon.com.database.entity.UserEntity
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.q_2
import androidx.compose.ui.platform.m2_2
import audio.AudioRecordingLiveData
import background.TaskErrorMessage
import background.TaskStartMessage
import app.callbacks4.CameraImpl
import camera.CameraSession
import camera.SurfaceTracker
import dashsource.ManifestRefresher as DashMediaSource
import com.google.android.exoplayer2.source.m_2
import com.google.android.exoplayer2.source.rtsp.f_2
import com.google.android.material.search.SearchView
import com.j256.ormlite.table.TableUtils
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendToRecipientFragment
import databinding.SendToRecipientBinding
import androidx.room.InvalidationTracker
import invalidation.Poller2
import invalidation.TrackerClient
import invalidation.TrackerService
import intercomsdk.OverlayRefresher as Intercom
import logger.Logger
import mapping.MoneyMapper
import ui.quanevex.listeners.QuaneVexBaseActivity as FragmentHost
import reactive.ErrorConsumer
import reactiveops.MappedSingle
import gpay.migration.Functions
import schedulers.UiSchedulers
import app.quaneVex.auth.QuaneVexSuccessFragment as ChildFragment
import app.sdk.core.InstanceRegistry as InstanceHandlers
import core.instance.SdkInstanceManager as InstanceRegistry
import sheets.SheetController
import tracking.ErrorTracker
import transfer.TransferResultHandler
import transfer.TransferResultMapper
import video.Recorder
import video.RecordingRequest
import androidx.camera.video.VideoOutput
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import org.apache.commons.lang3.concurrent.TimedSemaphore
import org.apache.commons.lang3.concurrent.TimedSemaphoreAccess

/**
 * Runs one of several small tasks on [payload], selected by [opcode].
 */
class DispatchRunnable(val payload : Any,
                       val opcode : Int) : Runnable {

    override fun run() {
        when (opcode) {
            0 -> DBStartUpConnector.closeDbAndPost(payload as Runnable)
            // Each camera session's own state callback is notified with that session, in the set's
            // insertion order.
            1 -> for (path in payload as LinkedHashSet<CameraSession>)
                path.stateCallback.notifySession(path)
            2 -> {
                val surface = payload as DeferrableSurface
                // Stops tracking this surface; removing one that is not tracked changes nothing.
                SurfaceTracker.trackedSurfaces.remove(surface)
            }
            // shutdown() lets already queued tasks finish but rejects new ones, and does not wait
            // for them.
            3 -> (payload as ExecutorService).shutdown()
            4 -> (payload as q_2).C()
            5 -> (payload as AudioRecordingLiveData).refresh()
            6 -> {
                val target = (payload as CameraImpl.StateListener)
                // The state is checked when the task runs, not when it was posted, so a camera
                // that has left PENDING_OPEN in between is left alone.
                if (target.`this$0`.state == CameraImpl.State.PENDING_OPEN) {
                    target.`this$0`.tryOpenCamera(false)
                }
            }
            // Decides under the recorder's lock and acts after releasing it: the state is read
            // once, at most one of streamState or event is set, and the matching recorder call
            // runs outside the lock.
            7 -> {
                val target =payload as Recorder
                val state : Recorder.State
                var event: RecordingRequest? = null
                var errorCause: RuntimeException? = null
                var shouldSendStatusUpdate = true
                var errorCode = 0
                var streamState: Recorder.StreamState? = null
                synchronized(target.lock) {
                    state = target.state
                    when (state) {
                        // PENDING_RECORDING turns the status update off while PENDING_PAUSED keeps
                        // it; e.g. a paused pending recorder with an active source reports its
                        // stream state with the update flag true.
                        Recorder.State.PENDING_RECORDING, Recorder.State.PENDING_PAUSED -> {
                            if (state == Recorder.State.PENDING_RECORDING) {
                                shouldSendStatusUpdate = false
                            }
                            // Nothing is done while a recording is active.
                            if (target.activeRecording == null) {
                                if (target.sourceState == VideoOutput.SourceState.INACTIVE) {
                                    // The source went away: drop the pending request and finish it with an error.
                                    event = target.pendingRequest
                                    // The request is taken out under the lock, so only this run
                                    // finalizes it once the lock is released.
                                    target.pendingRequest = null
                                    target.restoreNonPendingState()
                                    errorCause = Recorder.PENDING_RECORDING_ERROR
                                    errorCode = 4
                                } else {
                                    streamState = target.toStreamState(target.state)
                                }
                            }
                        }
                        else -> {
                            // Any other state leaves both streamState and event null, so nothing
                            // happens after the lock.
                            shouldSendStatusUpdate = false
                        }
                    }
                }
                // Only one branch inside the lock assigns a value, so at most one of these two
                // calls runs.
                if (streamState != null) {
                    target.updateStreamState(streamState!!, shouldSendStatusUpdate)
                } else if (event != null) {
                    target.finalizeRequest(event!!, errorCode, errorCause)
                }

            }
            8 -> (payload as () -> Unit).invoke()
            9 -> {
                Checks.inspect(payload)
                // The receiver of this task is always null.
                throw NullPointerException()
            }
            10 -> {
                val target = payload as TrackerClient
                // Mirrors Kotlin's lateinit check: a missing observer throws instead of reaching
                // removeObserver.
                val observer = target.observer
                    ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                target.invalidationTracker.removeObserver(observer)
            }
            11 -> {
                payload as TrackerService
                // The receiver of this task is always null.
                throw NullPointerException()
            }
            12 -> {
                val target = payload as Poller2
                // Register the invalidation observer only once.
                if (target.registeredObserver.compareAndSet(false, true)) {
                    val tracker = target.database.invalidationTracker
                    val observer = target.observer
                    // Room's weak registration means the tracker by itself does not keep the
                    // observer alive.
                    tracker.addWeakObserver(observer)
                }

                // Recompute the value as long as it keeps being invalidated.
                do {
                    var computed = false
                    val computing = target.computing
                    // If another run holds the computing flag, this run skips computing and, with
                    // computed false, leaves the loop at once.
                    val canCompute = computing.compareAndSet(false, true)
                    val invalid = target.invalid
                    if (canCompute) {
                        try {
                            var value: Any? = null
                            // Each pass clears the invalid flag before computing, so invalidations
                            // during a compute cause one more pass; e.g. two invalidations during
                            // one compute cause one extra compute, and only the last value is
                            // published.
                            while (invalid.compareAndSet(true, false)) {
                                try {
                                    value = target.computeFunction.call()
                                    computed = true
                                } catch (e:Exception) {
                                    // The wrapped exception leaves run(); the finally block still
                                    // resets computing so later runs can compute.
                                    throw  RuntimeException("Exception while computing database live data.", e);
                                }
                            }
                            if (computed) {
                                target.publishValue(value)
                            }
                        } finally {
                            computing.set(false)
                        }
                    }
                } while (computed && invalid.get())
            }
            13 -> {
                val target = payload as m_2
                target.y()
            }
            14 -> {
                val target = payload as DashMediaSource
                target.A(false)
            }
            15 -> f_2.a(payload as f_2)
            16 -> {
                val target =payload as com.google.android.exoplayer2.ui.f_2
                target.l.start()
                target.a.postDelayed(target.u, 2000)
            }
            17 -> {
                (payload as SearchView).requestFocusAndShowKeyboard()
            }
            18 -> {
                val target =payload as Context
                try {
                    Logger.Companion.logMessage(0, TaskStartMessage.INSTANCE, 3)
                    // A Throwable from any controller stops the loop and is logged, so instances
                    // later in iteration order are not synced in this run.
                    for (instance in InstanceRegistry.instances.values) {
                        InstanceHandlers.controllerFor(instance).sync(target)
                    }
                } catch (t: Throwable) {
                    Logger.Companion.logThrowable(1, t, TaskErrorMessage.INSTANCE)
                }

            }
            19 -> {
                val target =payload as DBHelper
                try {
                    TableUtils.clearTable(target.connectionSource, UserEntity::class.java)
                } catch (exp: java.sql.SQLException) {
                    ErrorTracker.track(exp)
                }

            }
            20 -> {
                val target = payload as SendToRecipientFragment
                val viewModel = target.viewModel
                    ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                // The selected currency wins; when it is null, the default balance's currency is
                // used.
                val money = MoneyMapper.toMoney(viewModel.amount, viewModel.selectedCurrency ?: viewModel.defaultBalance.currency)

                val request = viewModel.paymentInteractor.api.prepareTransfer(money)
                    .observeOn(UiSchedulers.main())
                val mapper = Functions.FunctionAdapter(TransferResultMapper.INSTANCE)
                // The progress indicator shows while the request is in flight.
                val progressIndicator = (m2_2.l(target) as SendToRecipientBinding?)?.progressIndicator
                progressIndicator?.visibility = View.VISIBLE
                val disposable = MappedSingle(request, mapper)
                    .doFinally { progressIndicator?.visibility = View.GONE }
                    .subscribe(TransferResultHandler(viewModel)::invoke, ErrorConsumer.INSTANCE)
                // The view model receives the disposable; this code keeps no other reference to
                // the subscription.
                viewModel.disposeInOnCleared(disposable)
            }

            21 -> {
                val target = payload as ChildFragment
                // The safe cast makes this a no-op when the fragment has no activity or its
                // activity is another type.
                val activity = (target.activity as? FragmentHost)
                activity?.onPaymentDone()
            }
            22 -> {
                val target = payload as SheetController
                val bottomSheetData = target.handle
                // Runs the handle only when it exists and is neither completed nor disposed;
                // pendingRunnable is cleared in every case, including when nothing ran.
                if (bottomSheetData != null && !(bottomSheetData.state.isCompleted || bottomSheetData.state.isDisposed)) {
                    bottomSheetData.execute()
                }
                target.pendingRunnable = null
            }

            23 -> {
                Intercom.a(payload as Intercom)
            }
            else -> TimedSemaphoreAccess.endOfPeriod(payload as TimedSemaphore)
        }
    }
}
