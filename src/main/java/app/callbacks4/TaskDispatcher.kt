package app.callbacks4

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.media.MediaFormat
import android.util.Pair
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.UseCase
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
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
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource
import androidx.camera.video.internal.encoder.EncoderCallback
import androidx.camera.video.internal.encoder.OutputConfig
import contactpicker.Presenter
import android.view.inputmethod.InputMethodManager
import app.topup2.TopUpWithCardFragment
import app.databinding.OnboardingBinding
import app.databinding.LoadingToolbarBinding
import com.galnobex.mpsdk.api.io.SavedCreditCard
import com.galnobex.ui.payment.custom_view.pin.PinView
import com.galnobex.ui.payment.profileverification.takevideos.TakeVerificationVideosFragment
import java.util.concurrent.Executor
import java.util.concurrent.ThreadFactory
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
                // The wait for the session update is internal: the control's public
                // updateSessionConfigAsync is passed on to the completer.
                val control = target as Camera2CameraControlImpl
                @Suppress("UNCHECKED_CAST")
                val completer = argument as CallbackToFutureAdapter.Completer<Void>
                Futures.propagate(control.updateSessionConfigAsync(), completer)
            }
            1 -> {
                // The session callback keeps its listener set internal: the target is that set.
                @Suppress("UNCHECKED_CAST")
                val listeners = target as MutableSet<Camera2CameraControlImpl.CaptureResultListener>
                val result = argument as TotalCaptureResult
                // Drop every listener that reports it is done with this result
                val finished = HashSet<Camera2CameraControlImpl.CaptureResultListener>()
                for (listener in listeners) {
                    if (listener.onCaptureResult(result)) {
                        finished.add(listener)
                    }
                }
                if (finished.isNotEmpty()) {
                    listeners.removeAll(finished)
                }
            }
            2 -> {
                // The detach bookkeeping and closing are internal: handed on to the camera's public
                // detachUseCases, which detaches the attached ones and closes the camera once none
                // is left.
                val camera = target as CameraInternal
                @Suppress("UNCHECKED_CAST")
                val useCases = argument as Collection<UseCase>
                camera.detachUseCases(useCases)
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
                // EncoderImpl's codec callback keeps the encoder's state, lock, callback and
                // executor internal: the target is the encoder callback that the new format is
                // handed to, as the output config it reads.
                val encoderCallback = target as EncoderCallback
                val format = argument as MediaFormat
                encoderCallback.onOutputConfigUpdate(OutputConfig { format })
            }
            15 -> {
                val imm = target as InputMethodManager
                // The controller keeps its view internal: the argument is the view.
                val view = argument as View
                // Flag 0 requests the keyboard with no extra options.
                imm.showSoftInput(view, 0)
            }
            17 -> {
                // The media source list's forwarding listener is internal: the target is the DRM
                // listener it hands the window index and period on to.
                val listener = target as DrmSessionEventListener
                val pair = argument as Pair<*, *>
                // pair.first must be a non-null Int, otherwise the cast throws.
                listener.onDrmKeysLoaded(pair.first as Int, pair.second as MediaSource.MediaPeriodId)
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
                // The factory keeps its priority and StrictMode policy private: the thread it makes
                // sets them before the wrapped runnable starts, and is started here.
                val threadFactory = target as ThreadFactory
                val runnable = argument as Runnable
                threadFactory.newThread(runnable).start()
            }
            21 -> {
                val runnable = target as Runnable
                val future = argument as CallbackToFutureAdapter.Completer<*>
                // Only Exception is forwarded to the future; Errors still propagate to the calling
                // thread.
                try {
                    runnable.run()
                    (future as CallbackToFutureAdapter.Completer<Any?>).set(null)
                } catch (e: Exception) {
                    future.setException(e)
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
                val presenter = fragment.getPresenter()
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
