package app.callbacks4

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.media.MediaFormat
import android.os.StrictMode
import android.text.TextUtils
import android.util.Pair
import android.view.Surface
import android.view.View
import androidx.camera.core.SurfaceProcessor
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.encoder.InputBuffer
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.PreviewCallback
import android.hardware.camera2.CameraManager
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.Observable
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import contactpicker.Presenter
import android.view.inputmethod.InputMethodManager
import app.topup2.TopUpWithCardFragment
import app.creditcard.TopUpPresenter
import app.databinding.OnboardingBinding
import app.databinding.LoadingToolbarBinding
import com.galnobex.mpsdk.api.io.SavedCreditCard
import com.galnobex.ui.payment.custom_view.pin.PinView
import com.galnobex.ui.payment.profileverification.takevideos.TakeVerificationVideosFragment
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * Runs one of several small tasks, chosen by [taskType], on [target] with [argument].
 */
class TaskDispatcher(val target: Any?, val argument: Any?, val taskType: Int) : Runnable {

    /**
     * Each task casts target and argument to its own types, so a mismatched pair throws
     * ClassCastException before that task does any work.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val control = target as o.r_2
                val completer = argument as o3.b_2.a_2

                val sessionId = control.s()
                y.f_2.g(true, o3.b_2.a(o.i_2(control, sessionId)), completer, b2.g_2.E())
            }
            1 -> {
                val sessionCallback = target as o.r_2.b_2
                val result = argument as TotalCaptureResult
                // Drop every listener that reports it is done with this result
                val finished = HashSet<o.r_2.c_2>()
                val listeners = sessionCallback.a
                for (item in listeners) {
                    val listener = item as o.r_2.c_2
                    if (listener.a(result)) {
                        finished.add(listener)
                    }
                }
                if (finished.isNotEmpty()) {
                    listeners.removeAll(finished)
                }
            }
            2 -> {
                val camera = target as o.a0_2
                @Suppress("UNCHECKED_CAST")
                val useCases = argument as Collection<o.a0_2.g_2>
                val detachedIds = ArrayList<String>()
                var imageCaptureDetached = false
                for (useCase in useCases) {
                    val attachInfos = camera.a_5.a
                    val id = useCase.d()
                    // A use case counts as attached only when its id is present and the stored
                    // entry's c flag is true; anything else is skipped.
                    val attached = if (!attachInfos.containsKey(id)) false
                    else (attachInfos[id] as androidx.camera.core.impl.x1_2.b_2).c
                    if (attached) {
                        camera.a_5.a.remove(useCase.d())
                        detachedIds.add(useCase.d())
                        if (useCase.e() == androidx.camera.core.k_2::class.java) {
                            imageCaptureDetached = true
                        }
                    }
                }
                // When none of the given use cases was attached, nothing below runs, so a repeated
                // detach does nothing.
                if (detachedIds.isNotEmpty()) {
                    camera.r("Use cases [" + TextUtils.join(", ", detachedIds) + "] now DETACHED for camera")
                    if (imageCaptureDetached) {
                        // Throws IllegalStateException if camera.j.h is null once an image capture
                        // use case is detached.
                        checkNotNull(camera.j.h)
                    }
                    camera.o()
                    if (camera.a_5.c().isEmpty()) {
                        camera.j.l.d = false
                    } else {
                        camera.J()
                    }
                    // With no use cases left the camera gets closed
                    if (camera.a_5.b().isEmpty()) {
                        camera.j.h()
                        camera.B()
                        camera.j.q(false)
                        camera.s = camera.w()
                        camera.r("Closing camera.")
                        // How the camera closes depends on its state. A pending open returns to
                        // INITIALIZED, and an open camera moves to CLOSING. An open in progress
                        // also moves to CLOSING, and runs the extra steps only when m.a() returned
                        // true.
                        when (camera.f) {
                            o.a0_2.e_2.PENDING_OPEN -> {
                                b3.a_2.w(null, camera.p == null)
                                camera.C(o.a0_2.e_2.INITIALIZED)
                            }
                            o.a0_2.e_2.OPENED -> {
                                camera.C(o.a0_2.e_2.CLOSING)
                                camera.p()
                            }
                            o.a0_2.e_2.OPENING, o.a0_2.e_2.REOPENING -> {
                                val cancelled = camera.m.a()
                                camera.C(o.a0_2.e_2.CLOSING)
                                if (cancelled) {
                                    b3.a_2.w(null, camera.v())
                                    camera.s()
                                }
                            }
                            else -> camera.r("close() ignored due to being in state: " + camera.f)
                        }
                    } else {
                        camera.I()
                        camera.B()
                        // y() runs only for an already OPENED camera; in every other state only
                        // I() and B() apply.
                        if (camera.f == o.a0_2.e_2.OPENED) {
                            camera.y()
                        }
                    }
                }
            }
            3 -> {
                // The executor wrapper is internal: the target is the state callback it posts to.
                val instance = target as CameraCaptureSession.StateCallback
                val session = argument as CameraCaptureSession
                instance.onReady(session)
            }
            4 -> {
                val instance = target as CameraDevice.StateCallback
                val device = argument as CameraDevice
                instance.onDisconnected(device)
            }
            5 -> {
                val instance = target as CameraManager.AvailabilityCallback
                val cameraId = argument as String
                instance.onCameraUnavailable(cameraId)
            }
            6 -> {
                val reader = target as ImageReaderProxy
                val listener = argument as ImageReaderProxy.OnImageAvailableListener
                listener.onImageAvailable(reader)
            }
            7 -> {
                val reader = target as ImageReaderProxy
                val listener = argument as ImageReaderProxy.OnImageAvailableListener
                listener.onImageAvailable(reader)
            }
            8 -> {
                val instance = target as SurfaceRequest.TransformationInfoListener
                val info = argument as SurfaceRequest.TransformationInfo
                instance.onTransformationInfoUpdate(info)
            }
            10 -> {
                target as v.j_2
                throw NullPointerException()
            }
            11 -> {
                // DefaultSurfaceProcessor's renderer and texture set-up are internal: handed on to
                // its public onInputSurface, which sizes the texture to the request.
                val processor = target as SurfaceProcessor
                val request = argument as SurfaceRequest
                processor.onInputSurface(request)
            }
            12 -> {
                // The source's state and provider are internal: its public setBufferProvider
                // keeps the same provider, replaces a different one, and fails once released.
                val audioSource = target as AudioSource
                @Suppress("UNCHECKED_CAST")
                val bufferProvider = argument as BufferProvider<out InputBuffer>
                audioSource.setBufferProvider(bufferProvider)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val observer = target as Observable.Observer<Any?>
                observer.onNewData(argument)
            }
            14 -> {
                val codecCallback = target as l0.u_2.e_2
                val format = argument as MediaFormat
                val encoder = codecCallback.`this$0`
                // In CONFIGURED, ERROR and RELEASED the format change is dropped. Any state name
                // not listed here throws IllegalStateException.
                when (encoder.s.name) {
                    "CONFIGURED", "ERROR", "RELEASED" -> {}
                    "STARTED", "PAUSED", "STOPPING", "PENDING_START_PAUSED", "PENDING_START", "PENDING_RELEASE" -> {
                        val encoderCallback: l0.i_2
                        val executor: Executor
                        // The callback and executor are read as one pair under encoder.b, and the
                        // lock is released before the task is handed to the executor.
                        synchronized(encoder.b) {
                            encoderCallback = encoder.q
                            executor = encoder.r
                        }
                        try {
                            executor.execute(CallbackTask(encoderCallback, format, 11))
                        } catch (e: RejectedExecutionException) {
                            u.g0_2.b(encoder.a_5)
                        }
                    }
                    else -> throw IllegalStateException("Unknown state: " + encoder.s)
                }
            }
            15 -> {
                val imm = target as InputMethodManager
                // The controller keeps its view internal: the argument is the view.
                val view = argument as View
                // Flag 0 requests the keyboard with no extra options.
                imm.showSoftInput(view, 0)
            }
            17 -> {
                val listener = target as com.google.android.exoplayer2.u_2.a_2
                val pair = argument as Pair<*, *>
                // pair.first must be a non-null Int, otherwise the cast throws.
                listener.`this$0`.h.j0(pair.first as Int, pair.second as com.google.android.exoplayer2.source.i_2.b_2)
            }
            18 -> {
                android.melon.com.database.core.d.f(target)
                throw NullPointerException()
            }
            19 -> {
                // The event dispatcher is internal: the target is the listener it posts to.
                val listener = target as VideoRendererEventListener
                val videoSize = argument as VideoSize
                listener.onVideoSizeChanged(videoSize)
            }
            20 -> {
                val threadFactory = target as af.a_2
                val runnable = argument as Runnable
                // The priority and StrictMode policy apply to the running thread before the
                // wrapped runnable starts. A null policy leaves the thread's current policy in
                // place.
                android.os.Process.setThreadPriority(threadFactory.c)
                val policy = threadFactory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            21 -> {
                val runnable = target as Runnable
                val future = argument as af.g_2.b_2
                // Only Exception is forwarded to the future; Errors still propagate to the calling
                // thread.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (future as af.`g_2$a`).`this$0`.r(e)
                }
            }
            22 -> {
                target as ig.k_2.e_2
                throw NullPointerException()
            }
            23 -> {
                // The camera manager is internal: the instance's public requestPreview drops the
                // request with no open camera, or hands it a one-shot frame.
                val instance = target as CameraInstance
                val request = argument as PreviewCallback
                instance.requestPreview(request)
            }
            24 -> {
                val instance = target as jl.a_2
                val item = argument as am.a_2
                instance.d(item)
            }
            25 -> {
                val instance = target as pl.i_2
                val context = argument as Context
                instance.c(context)
            }
            26 -> {
                val pinView = target as PinView
                val decryptedPin = argument as ByteArray
                // The view is cleared before the listener gets the PIN. With no listener, the PIN
                // is only cleared.
                pinView.clearPin()
                pinView.pinListener?.onPinEntered(decryptedPin)
            }
            27 -> {
                val instance = target as Presenter.LoadCallback
                val items = argument as List<*>
                instance.onResult(false, items)
            }
            28 -> {
                val fragment = target as TakeVerificationVideosFragment
                val binding = argument as LoadingToolbarBinding
                // Every path removes mTimerTask, so the timer stops whether the fragment is
                // detached, the update succeeds or it throws.
                if (fragment.isAdded) {
                    try {
                        fragment.stopRecording(binding)
                        fragment.timerTaskHandler.removeCallbacks(fragment.mTimerTask)
                    } catch (e: Exception) {
                        fragment.timerTaskHandler.removeCallbacks(fragment.mTimerTask)
                    }
                } else {
                    fragment.timerTaskHandler.removeCallbacks(fragment.mTimerTask)
                }
            }
            else -> {
                // Every taskType not matched above, including 9 and 16, runs this branch.
                val fragment = target as TopUpWithCardFragment
                val binding = argument as OnboardingBinding
                val presenter = fragment.presenter as TopUpPresenter
                // A null view or a selection that is not a card leaves selectedCard null. Updates
                // are emitted only for a real card, but onCardSelectionChanged always runs.
                val selectedItem = binding.itemsList?.getSelectedItem()
                val card = selectedItem as? SavedCreditCard
                presenter.selectedCard = card
                if (card != null) {
                    presenter.cardSubject.b(card)
                }
                presenter.validateTopUp()
            }
        }

    }

}
