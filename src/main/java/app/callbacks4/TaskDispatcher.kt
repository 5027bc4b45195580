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
                val instance = target as p.f_2.c_2
                val session = argument as CameraCaptureSession
                instance.a.onReady(session)
            }
            4 -> {
                val instance = target as p.r_2.b_2
                val device = argument as CameraDevice
                instance.a.onDisconnected(device)
            }
            5 -> {
                val instance = target as p.x_2.a_2
                val cameraId = argument as String
                instance.b.onCameraUnavailable(cameraId)
            }
            6 -> {
                val reader = target as u.b_2
                val listener = argument as androidx.camera.core.impl.u0_2.a_2
                listener.a(reader)
            }
            7 -> {
                val reader = target as androidx.camera.core.j_2
                val listener = argument as androidx.camera.core.impl.u0_2.a_2
                listener.a(reader)
            }
            8 -> {
                val instance = target as androidx.camera.core.o_2.h_2
                val info = argument as androidx.camera.core.o_2.g_2
                instance.f(info)
            }
            10 -> {
                target as v.j_2
                throw NullPointerException()
            }
            11 -> {
                val processor = target as e0.f_2
                val request = argument as androidx.camera.core.o_2
                processor.m++
                val renderer = processor.a
                renderer.d(true)
                renderer.c()
                // The texture wraps renderer.i and is sized to the request, so a 1920x1080 request
                // gives a 1920x1080 buffer.
                val texture = SurfaceTexture(renderer.i)
                texture.setDefaultBufferSize(request.b.width, request.b.height)
                val surface = Surface(texture)
                request.a(surface, processor.c, e0.e_2(processor, texture, surface))
                // The frame listener is registered only after the surface has been handed to the
                // request, and its callbacks are posted through processor.d.
                texture.setOnFrameAvailableListener(processor, processor.d)
            }
            12 -> {
                val audioSource = target as h0.a_2
                val bufferProvider = argument as h0.c_2
                // Any state other than CONFIGURED, STARTED or RELEASED leaves the source
                // unchanged.
                when (audioSource.i.name) {
                    "CONFIGURED", "STARTED" -> {
                        // The provider is compared by identity, so only a different instance
                        // replaces the current one.
                        if (audioSource.n !== bufferProvider) {
                            audioSource.b(bufferProvider)
                        }
                    }
                    "RELEASED" -> throw AssertionError("AudioRecorder is released")
                    else -> {}
                }
            }
            13 -> {
                val observer = target as androidx.camera.core.impl.e1_2.a_2
                val data = argument as h0.c_2.a_2
                observer.a(data)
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
                val controller = argument as d3.n_2
                // Flag 0 requests the keyboard with no extra options.
                imm.showSoftInput(controller.a, 0)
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
                val dispatcher = target as nd.m_2.a_2
                val videoSize = argument as nd.n_2
                dispatcher.b.a(videoSize)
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
                val instance = target as cj.d
                val request = argument as cj.m_2
                val manager = instance.c
                val camera = manager.a
                // With no camera, or with manager.e false, the request is dropped. A one-shot
                // callback fires for one frame only.
                if (camera != null && manager.e) {
                    val previewCallback = manager.m
                    // The request is stored on the shared callback before registering it, so the
                    // next frame goes to this request.
                    previewCallback.a = request
                    camera.setOneShotPreviewCallback(previewCallback)
                }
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
                val instance = target as l90.a_2.a_3
                val items = argument as List<*>
                instance.a(false, items)
            }
            28 -> {
                val fragment = target as TakeVerificationVideosFragment
                val binding = argument as LoadingToolbarBinding
                // Every path removes mTimerTask, so the timer stops whether the fragment is
                // detached, the update succeeds or it throws.
                if (fragment.isAdded) {
                    try {
                        fragment.updateRecordingTimer(binding)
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
                val presenter = fragment.getPresenter() as TopUpPresenter
                // A null view or a selection that is not a card leaves selectedCard null. Updates
                // are emitted only for a real card, but validateTopUp always runs.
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
