package app.callbacks4

import android.content.Context
import concurrent.FutureAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import app.barcode.MetadataType
import app.barcode.capture.ScanCapture
import app.camera2compat.DeviceCompat
import app.camera2compat.ManagerCompat
import app.camera2compat.SessionCompat
import app.checks.Checks
import app.databinding.KycSelfieCaptureBinding
import app.encoder.EncodedData
import app.encoder.EncoderCallback
import app.encoder.EncoderImpl
import app.encoder.InputBuffer
import app.events.Event
import app.events.EventListener
import app.futures.ObservableFuture
import app.jobs.JobQueue
import com.galnobex.core.view.ItemsAdapter
import app.logging.CameraLog
import app.media.logging.PlayerLog
import app.notifications.NotificationsRegistrar
import app.processing.SurfaceProcessor
import app.qrpayment.QrScannerController
import app.session.Channel
import app.session.Connection
import app.session.Dispatcher
import app.payload.Payload
import app.session.Request
import app.settings2.ViewExtensions
import app.util.ValueConsumer
import app.video.VideoCaptureTask
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.journeyapps.barcodescanner.b_2
import com.galnobex.kyc.documents_scan.ui.KYCSelfieCaptureFragment
import com.galnobex.mpsdk.firebase.ModuleAppCommunication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

/** Runnable that performs one deferred callback, chosen by [kind], on [target] with [arg]. */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Stores the violation as target and the message as arg under kind 15, whose branch throws the
     * violation when the task runs.
     */
    constructor(message: String?, violation: Violation?) : this(violation, message, 15)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds without their own branch, 14 included, fall through to the last branch, which
        // needs a Dispatcher target and a Payload arg or the casts throw ClassCastException.
        when (kind) {
            0 -> {
                val camera = target as CameraImpl
                val useCaseId = arg as String
                camera.debugLog("Use case $useCaseId INACTIVE")
                // The attach state is changed before the session config is rebuilt, so the rebuild
                // no longer counts this use case.
                camera.useCaseAttachState.e(useCaseId)
                camera.updateSessionConfig()
                return
            }
            1 -> {
                val camera = target as CameraImpl
                val useCases = arg as List<*>
                val controls = camera.controls
                try {
                    // finishUpdate sits in finally so the update on controls is closed even when
                    // attaching throws.
                    camera.attachUseCases(useCases)
                } finally {
                    controls.finishUpdate()
                }
                return
            }
            2 -> {
                val session = target as SyncCaptureSession
                val handle = arg as SessionHandle
                val repository = session.repository
                // Both lists are changed under the repository lock, so no reader sees the session
                // in one list and not the other.
                synchronized(repository.lock) {
                    repository.openSessions.remove(session)
                    repository.closingSessions.remove(session)
                }
                session.onSessionFinished(handle)
                // Throws NullPointerException before onClosed when no state callback is set;
                // onSessionFinished has already run by then.
                Objects.requireNonNull(session.stateCallback)
                session.stateCallback.onClosed(handle)
                return
            }
            3 -> {
                val wrapper = target as SessionCompat.StateCallbackExecutorWrapper
                val captureSession = arg as CameraCaptureSession
                wrapper.callback.onConfigured(captureSession)
                return
            }
            4 -> {
                val wrapper = target as DeviceCompat.StateCallbackExecutorWrapper
                val device = arg as CameraDevice
                wrapper.callback.onOpened(device)
                return
            }
            5 -> {
                val wrapper = target as ManagerCompat.AvailabilityCallbackExecutorWrapper
                val cameraId = arg as String
                wrapper.callback.onCameraAvailable(cameraId)
                return
            }
            6 -> {
                val capture = target as androidx.camera.core.l_2
                val completer = arg as FutureAdapter.Completer<Any?>?
                synchronized(capture.a) {
                    // The future is cancelled only if not yet done; a finished result is left
                    // alone.
                    if (!capture.s.isDone) {
                        capture.s.cancel(true)
                    }
                    capture.q.e()
                }
                // The completer is set after the lock is released, so its listeners never run
                // while holding capture.a; a null completer is skipped.
                completer?.set(null)
                return
            }
            7 -> {
                target as VideoCaptureTask
                throw NullPointerException()
            }
            8 -> {
                val observable = target as androidx.camera.core.impl.y0_2
                val completer = arg as FutureAdapter.Completer<Any?>
                val result = observable.a.d() as androidx.camera.core.impl.y0_2.b_2?
                if (result == null) {
                    completer.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    val error = result.b
                    if (error == null) {
                        if (error != null) {
                            throw IllegalStateException("Result contains an error. Does not contain a value.")
                        }
                        completer.set(result.a)
                    } else {
                        completer.setException(error)
                    }
                }
                return
            }
            9 -> {
                val processor = target as SurfaceProcessor
                val reference = arg as AtomicReference<*>
                (reference.get() as ValueConsumer<Any?>).accept(androidx.camera.core.b_2(processor))
                return
            }
            10 -> {
                val provider = target as EncoderImpl.InputBufferProvider
                val future = arg as ObservableFuture<*>
                // If cancel fails, the future has already finished, so the buffer it produced is
                // cancelled instead.
                if (!future.cancel(true)) {
                    Checks.checkState(null, future.isDone)
                    val e: Exception = try {
                        (future.get() as InputBuffer).cancel()
                        return
                    } catch (e1: ExecutionException) {
                        e1
                    } catch (e1: InterruptedException) {
                        e1
                    } catch (e1: CancellationException) {
                        e1
                    }
                    val tag = provider.encoder.tag
                    e.toString()
                    CameraLog.debug(tag)
                }
                return
            }
            11 -> {
                val callback = target as EncoderCallback
                val format = arg as MediaFormat
                callback.onOutputConfigUpdate(ValueTask(format, 3))
                return
            }
            12 -> {
                val callback = target as EncoderCallback
                val data = arg as EncodedData
                callback.onEncodedData(data)
                return
            }
            13 -> {
                val callback = target as PreviewView.a
                val request = arg as androidx.camera.core.o_2
                callback.`this$0`.p.a(request)
                return
            }
            15 -> {
                throw target as Violation
            }
            16 -> {
                target as ProfileInstallerInitializer
                val context = arg as Context
                val handler = if (Build.VERSION.SDK_INT >= 28)
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // The bound is max(1000, 1) = 1000, so nextInt is 0..999 and the delay is
                // 5000..5999 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(androidx.activity.h_2(context, 11), (nextInt + 5000).toLong())
                return
            }
            17 -> {
                target as com.google.android.exoplayer2.m_2
                val message = arg as com.google.android.exoplayer2.y_2
                try {
                    synchronized(message) {}
                    try {
                        // The finally block calls b(true) even when delivery throws.
                        message.a.j(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                    return
                } catch (e: ExoPlaybackException) {
                    // The failure is logged, then rethrown as RuntimeException so it surfaces on
                    // the thread running this task.
                    PlayerLog.error("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            18 -> {
                target as AdsMediaSource.a_2
                throw NullPointerException()
            }
            19 -> {
                val loader = target as com.google.android.exoplayer2.source.hls.playlist.a_2.b_2
                val uri = arg as Uri
                loader.m = false
                loader.b(uri)
                return
            }
            20 -> {
                val entry = target as Map.Entry<*, *>
                val event = arg as Event
                (entry.key as EventListener).onEvent(event)
                return
            }
            21 -> {
                target as JobQueue.Job
                throw NullPointerException()
            }
            22 -> {
                // Hands the scan result back to the calling activity.
                val callback = target as b_2.a
                val capture = arg as ScanCapture
                val manager = callback.`this$0`
                val returnImage = manager.d
                val activity = manager.a
                var imagePath: String? = null
                // The image is written only when requested; an IOException leaves imagePath null,
                // and the result is still returned without the image path extra.
                if (returnImage) {
                    val bitmap = capture.bitmap()
                    try {
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val stream = FileOutputStream(file)
                        // JPEG at quality 100, the highest the compress call accepts.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.close()
                        imagePath = file.absolutePath
                    } catch (e: IOException) {
                        e.toString()
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", capture.result.text)
                val result = capture.result
                intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString())
                val rawBytes = result.rawBytes
                // Null or empty raw bytes add no extra.
                if (rawBytes != null && rawBytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = result.metadata
                if (metadata != null) {
                    val extension = MetadataType.UPC_EAN_EXTENSION
                    if (metadata.containsKey(extension)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[extension]!!.toString())
                    }
                    val orientation = metadata[MetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val errorCorrectionLevel = metadata[MetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                    }
                    val segments = metadata[MetadataType.BYTE_SEGMENTS] as Iterable<*>?
                    if (segments != null) {
                        // Segments are numbered from 0 in iteration order; two segments give _0
                        // and _1.
                        var index = 0
                        for (segment in segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment as ByteArray)
                            index++
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                activity.setResult(-1, intent)
                // Runs after setResult, so the result is in place before manager.a() is called.
                manager.a()
                return
            }
            23 -> {
                val fragment = target as KYCSelfieCaptureFragment
                val binding = arg as KycSelfieCaptureBinding
                fragment.viewModel.captureInProgress.setValue(true)
                // Controls are disabled and the overlay hidden along with the in-progress flag, so
                // a second capture cannot start.
                binding.captureControls.setCaptureEnabled(false)
                val layout: ConstraintLayout = binding.clDocumentsOverlay
                ViewExtensions.hide(layout)
                // Applies the pending binding changes now rather than on the next frame.
                binding.executePendingBindings()
                return
            }
            24 -> {
                val registrar = target as NotificationsRegistrar
                val notificationsHandler = arg as ModuleAppCommunication
                registrar.register(notificationsHandler)
                return
            }
            25 -> {
                val adapter = target as ItemsAdapter
                val items = arg as List<*>
                // The adapter's list must be an ArrayList. If items is that same list, clear
                // empties it first and the adapter ends up empty.
                val current = adapter.items as ArrayList<Any?>
                current.clear()
                current.addAll(items)
                // Whole-list refresh; no per-item change events are sent.
                adapter.notifyDataSetChanged()
                return
            }
            26 -> {
                val controller = target as QrScannerController
                val capture = arg as ScanCapture
                val onResult = controller.onResult
                val result = capture.result
                // A set onResult takes precedence: only the text is passed on, and the activity is
                // neither given a result nor finished.
                if (onResult != null) {
                    onResult(result.text)
                } else {
                    val returnImage = controller.returnBarcodeImagePath
                    val activity = controller.activity
                    var imagePath: String? = null
                    // Same intent as the scan-result branch above. Keys and rules must stay in
                    // step with it.
                    if (returnImage) {
                        val bitmap = capture.bitmap()
                        try {
                            val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                            val stream = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            stream.close()
                            imagePath = file.absolutePath
                        } catch (e: IOException) {
                            e.toString()
                        }
                    }
                    val intent = Intent("com.google.zxing.client.android.SCAN")
                    intent.addFlags(524288)
                    intent.putExtra("SCAN_RESULT", result.text)
                    intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString())
                    val rawBytes = result.rawBytes
                    if (rawBytes != null && rawBytes.isNotEmpty()) {
                        intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                    }
                    val metadata = result.metadata
                    if (metadata != null) {
                        val extension = MetadataType.UPC_EAN_EXTENSION
                        if (metadata.containsKey(extension)) {
                            val value = metadata[extension]
                            intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", value!!.toString())
                        }
                        val orientation = metadata[MetadataType.ORIENTATION] as Number?
                        if (orientation != null) {
                            intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                        }
                        val errorCorrectionLevel = metadata[MetadataType.ERROR_CORRECTION_LEVEL] as String?
                        if (errorCorrectionLevel != null) {
                            intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                        }
                        val segments = metadata[MetadataType.BYTE_SEGMENTS] as Iterable<*>?
                        if (segments != null) {
                            var index = 0
                            for (segment in segments) {
                                intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment as ByteArray)
                                index++
                            }
                        }
                    }
                    if (imagePath != null) {
                        intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                    }
                    activity.setResult(-1, intent)
                    // Finishes after setResult, so the caller receives the intent built here.
                    controller.activity.finish()
                }
                return
            }
            27 -> {
                val connection = target as Connection
                val channel = arg as Channel
                // The channel is registered before its listener's onAttached runs, so the listener
                // sees a connection that already holds the channel.
                connection.registerChannel(channel)
                connection.tracer.mark("not")
                channel.listener.onAttached(connection)
                return
            }
            28 -> {
                Connection.handleRequest(target as Connection, arg as Request)
                return
            }
            else -> {
                val dispatcher = target as Dispatcher
                val payload = arg as Payload
                dispatcher.dispatch(payload)
                return
            }
        }
    }
}
