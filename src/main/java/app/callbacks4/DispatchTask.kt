/*
 * Packs one deferred call into a Runnable: a receiver, one argument and a kind, which run uses to
 * cast both and pick a branch. The branches forward events to camera, capture-session, encoder and
 * preview callbacks, complete or cancel futures, and rethrow a fragment strict-mode violation.
 * Others schedule a delayed main-thread post, deliver player messages, refresh an HLS playlist,
 * hand a barcode scan back as an activity result, update selfie-capture and list UI, or drive
 * session connections. The secondary constructor only builds the violation kind. Kinds with no
 * branch of their own, 14 among them, go to the dispatcher branch at the end.
 */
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
import android.app.Activity
import android.hardware.camera2.CameraManager
import androidx.camera.camera2.internal.SynchronizedCaptureSession
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.UseCaseAttachState
import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.OutputConfig
import app.callbacks5.CameraLogger as CameraLog
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.util.Log as PlayerLog
import com.google.common.util.concurrent.ListenableFuture as ObservableFuture
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler as EventListener
import com.google.zxing.ResultMetadataType as MetadataType
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.BarcodeResult as ScanCapture
import app.checks.Checks
import app.databinding.KycSelfieBinding
import androidx.camera.video.internal.encoder.EncodedData
import androidx.camera.video.internal.encoder.EncoderCallback
import androidx.camera.video.internal.encoder.InputBuffer
import app.jobs.JobQueue
import com.galnobex.core.view.ItemsAdapter
import app.notifications.NotificationsRegistrar
import app.qrpayment.QrScannerController
import app.session.Channel
import app.session.Connection
import app.session.Dispatcher
import app.payload.Payload
import app.session.Request
import app.settings2.ViewExtensions
import androidx.core.util.Consumer as ValueConsumer
import app.video.VideoCaptureTask
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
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
     * Swaps the order: the violation becomes the target and the message becomes the argument,
     * under kind 15. That branch throws the target and never reads the message.
     */
    constructor(message: String?, violation: Violation?) : this(violation, message, 15)

    /**
     * Needed for the casts below to generic callbacks, completers and lists, whose type arguments
     * cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch returns or throws on its own. A field whose type does not fit the kind fails
        // with a cast exception.
        when (kind) {
            0 -> {
                // camera-camera2's camera is internal: the target is its public use-case attach state.
                val attachState = target as UseCaseAttachState
                val useCaseId = arg as String
                // Only the tag is logged before the use case is set inactive.
                CameraLog.debug("Camera2CameraImpl")
                attachState.setUseCaseInactive(useCaseId)
                return
            }
            1 -> {
                val camera = target as CameraInternal
                val useCases = arg as List<UseCase>
                // The public attachUseCases opens and closes the update on the camera's controls
                // around the attach itself.
                camera.attachUseCases(useCases)
                return
            }
            2 -> {
                // The session's repository and finish hook are internal to camera-camera2: only
                // its public state callback is told.
                val session = target as SynchronizedCaptureSession
                // The argument, not the target, is the session that onClosed receives.
                val handle = arg as SynchronizedCaptureSession
                // Throws NullPointerException before onClosed when no state callback is set.
                Objects.requireNonNull(session.stateCallback)
                session.stateCallback.onClosed(handle)
                return
            }
            3 -> {
                // The executor wrappers are internal to camera-camera2: the target is the wrapped callback.
                val callback = target as CameraCaptureSession.StateCallback
                val captureSession = arg as CameraCaptureSession
                // Passed straight on, on whichever thread runs this task.
                callback.onConfigured(captureSession)
                return
            }
            4 -> {
                val callback = target as CameraDevice.StateCallback
                val device = arg as CameraDevice
                callback.onOpened(device)
                return
            }
            5 -> {
                val callback = target as CameraManager.AvailabilityCallback
                val cameraId = arg as String
                callback.onCameraAvailable(cameraId)
                return
            }
            6 -> {
                // camera-core no longer has its processing image reader: the target is the
                // reader's pending bundle future.
                val future = target as ObservableFuture<*>
                val completer = arg as FutureAdapter.Completer<Any?>?
                if (!future.isDone) {
                    future.cancel(true)
                }
                // A null completer is skipped.
                completer?.set(null)
                return
            }
            7 -> {
                target as VideoCaptureTask
                throw NullPointerException()
            }
            8 -> {
                val observable = target as LiveDataObservable<*>
                val completer = arg as FutureAdapter.Completer<Any?>
                // Reads the LiveData's value when the task runs and settles the completer once.
                // With no value yet it gets an exception, with an error it gets that error, and
                // otherwise it gets the value. For example, a result holding 5 and no error
                // completes the future with 5.
                val result = observable.liveData.value
                if (result == null) {
                    completer.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    val error = result.error
                    if (error == null) {
                        if (error != null) {
                            throw IllegalStateException("Result contains an error. Does not contain a value.")
                        }
                        completer.set(result.value)
                    } else {
                        completer.setException(error)
                    }
                }
                return
            }
            9 -> {
                val processor = target as SurfaceOutput
                // The consumer is read from the reference when the task runs, not when it was
                // built. Whatever consumer is stored at that moment gets the close request for
                // this output.
                val reference = arg as AtomicReference<*>
                (reference.get() as ValueConsumer<SurfaceOutput.Event>).accept(SurfaceOutput.Event.of(SurfaceOutput.Event.EVENT_REQUEST_CLOSE, processor))
                return
            }
            10 -> {
                target as Encoder.ByteBufferInput
                val future = arg as ObservableFuture<*>
                // A successful cancel ends the branch. If cancel fails, the future must already be
                // done, which checkState asserts, and the buffer it holds is then cancelled before
                // returning.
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
                    // The encoder's own tag is internal to camera-video.
                    val tag = "EncoderImpl"
                    e.toString()
                    CameraLog.debug(tag)
                }
                return
            }
            11 -> {
                val callback = target as EncoderCallback
                val format = arg as MediaFormat
                // OutputConfig is built as a lambda that returns the received format each time it
                // is asked.
                callback.onOutputConfigUpdate(OutputConfig { format })
                return
            }
            12 -> {
                val callback = target as EncoderCallback
                val data = arg as EncodedData
                callback.onEncodedData(data)
                return
            }
            13 -> {
                // PreviewView's surface provider is internal: handed on to its public one.
                val callback = target as PreviewView
                val request = arg as SurfaceRequest
                callback.surfaceProvider.onSurfaceRequested(request)
                return
            }
            15 -> {
                // Rethrows the violation stored by the secondary constructor, on whichever thread
                // runs this task.
                throw target as Violation
            }
            16 -> {
                target as ProfileInstallerInitializer
                val context = arg as Context
                // From API 28 the handler is async, so its messages are not held back by sync
                // barriers on the main looper. Older versions use a plain handler on the same
                // looper.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    Handler.createAsync(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the delay is 5000 to
                // 5999 ms. For example, 250 gives 5250 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(androidx.activity.h_2(context, 11), (nextInt + 5000).toLong())
                return
            }
            17 -> {
                val message = arg as PlayerMessage
                try {
                    synchronized(message) {}
                    try {
                        // markAsProcessed(true) sits in finally, so the message is marked
                        // processed whether handleMessage returns or throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                    return
                } catch (e: ExoPlaybackException) {
                    PlayerLog.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            18 -> {
                target as AdsMediaSource
                throw NullPointerException()
            }
            19 -> {
                val loader = target as HlsPlaylistTracker
                val uri = arg as Uri
                // Asks the tracker to reload the playlist at this URI.
                loader.refreshPlaylist(uri)
                return
            }
            20 -> {
                val entry = target as Map.Entry<*, *>
                val event = arg as Event<Any?>
                (entry.key as EventListener<Any?>).handle(event)
                return
            }
            21 -> {
                target as JobQueue.Job
                throw NullPointerException()
            }
            22 -> {
                // Hands the scan result back to the calling activity.
                // CaptureManager keeps its activity and image flag private: the target is its
                // activity, whose intent carries the flag.
                val activity = target as Activity
                val capture = arg as ScanCapture
                // The image is saved only when the intent that started the activity asks for it.
                val returnImage = activity.intent.getBooleanExtra(Intents.Scan.BARCODE_IMAGE_ENABLED, false)
                var imagePath: String? = null
                if (returnImage) {
                    val bitmap = capture.bitmap
                    try {
                        // Writes a temp JPEG at quality 100 to the cache directory. On IOException
                        // the path stays null and no image extra is added, but the rest of the
                        // result is still sent.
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
                // Text and format are always set. Raw bytes are added only when present and
                // non-empty.
                intent.putExtra("SCAN_RESULT", capture.result.text)
                val result = capture.result
                intent.putExtra("SCAN_RESULT_FORMAT", result.barcodeFormat.toString())
                val rawBytes = result.rawBytes
                if (rawBytes != null && rawBytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = result.resultMetadata
                if (metadata != null) {
                    val extension = MetadataType.UPC_EAN_EXTENSION
                    if (metadata.containsKey(extension)) {
                        // containsKey was checked, but the !! still throws if the map holds null
                        // for this key.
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
                        // Each byte segment gets its own numbered extra, starting at 0. Two
                        // segments give SCAN_RESULT_BYTE_SEGMENTS_0 and
                        // SCAN_RESULT_BYTE_SEGMENTS_1.
                        var index = 0
                        for (segment in segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment as ByteArray)
                            index++
                        }
                    }
                }
                // The image path is the last extra, added only when the JPEG was written.
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                // Runs after setResult, so the result is in place before the activity finishes.
                activity.finish()
                return
            }
            23 -> {
                val fragment = target as KYCSelfieCaptureFragment
                val binding = arg as KycSelfieBinding
                // Turns recording on in the fragment's view model, disables the item view model
                // and hides the document overlay. executePendingBindings then applies the binding
                // changes at once instead of on the next frame.
                fragment.viewModel.canRecord.setValue(true)
                binding.itemViewModel.setEnabled(false)
                val layout: ConstraintLayout = binding.documentsOverlay
                ViewExtensions.hide(layout)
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
                // The adapter's list is changed in place, so it must be an ArrayList, and the same
                // list object is kept. clear runs before addAll, so passing the adapter's own list
                // leaves it empty.
                val current = adapter.items as ArrayList<Any?>
                current.clear()
                current.addAll(items)
                // notifyDataSetChanged rebinds every row, since no per-item change is reported.
                adapter.notifyDataSetChanged()
                return
            }
            26 -> {
                val controller = target as QrScannerController
                val capture = arg as ScanCapture
                // With a result handler set, only the scanned text goes to it, and the activity is
                // neither given a result nor finished. Without one, the same result intent as kind
                // 22 is built from the controller's activity and returned.
                val onResult = controller.resultHandler
                val result = capture.result
                if (onResult != null) {
                    onResult(result.text)
                } else {
                    val returnImage = controller.activity.intent.getBooleanExtra(Intents.Scan.BARCODE_IMAGE_ENABLED, false)
                    val activity = controller.activity
                    var imagePath: String? = null
                    if (returnImage) {
                        val bitmap = capture.bitmap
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
                    intent.putExtra("SCAN_RESULT_FORMAT", result.barcodeFormat.toString())
                    val rawBytes = result.rawBytes
                    if (rawBytes != null && rawBytes.isNotEmpty()) {
                        intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                    }
                    val metadata = result.resultMetadata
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
                    activity.setResult(Activity.RESULT_OK, intent)
                    // Runs after setResult, so the result is in place before the activity
                    // finishes.
                    controller.activity.finish()
                }
                return
            }
            27 -> {
                val connection = target as Connection
                val channel = arg as Channel
                // The channel's listener is told it is attached only after registerChannel and the
                // tracer mark have run.
                connection.registerChannel(channel)
                connection.tracer.mark("not")
                channel.listener.onAttached(connection)
                return
            }
            28 -> {
                // Delegates to the static handler, passing both the connection and the request.
                Connection.handleRequest(target as Connection, arg as Request)
                return
            }
            else -> {
                // Reached by every kind without its own branch, so a mismatched kind fails here
                // with a cast exception unless the target happens to be a Dispatcher.
                val dispatcher = target as Dispatcher
                val payload = arg as Payload
                dispatcher.dispatch(payload)
                return
            }
        }
    }

    /** What a task run for its result reports to. */
    interface Callback

    /** The callback that completes or fails the task it belongs to. */
    class TaskCallback(@JvmField val `this$0`: app.dispatch.DispatchTask) : Callback
}
