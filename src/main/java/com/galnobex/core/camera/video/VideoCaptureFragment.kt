/*
 * Sets up CameraX video recording and reports each outcome to the host fragment as a Parcelable
 * Result in a fragment result bundle. When the fragment is constructed it starts an async job that
 * waits for the CREATED state and probes the back and front cameras for SDR video qualities, minus
 * those excluded by the camera config use case. The job fills cameraCapabilitiesMap. onViewCreated
 * waits for that job and then sends ReadyToSetup. bindUseCases reads the map to build a Preview
 * and a Recorder-backed VideoCapture and bind them to the view lifecycle, and onRecordEvent turns
 * finalized recordings into Success or Error.
 */
package com.galnobex.core.camera.video

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo as y_2
import androidx.camera.core.DynamicRange
import androidx.camera.core.Preview as k_2
import androidx.camera.lifecycle.ProcessCameraProvider as d
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStateAtLeast
import ba.h_2
import bf.f_2
import app.camera4.CameraCapability
import app.camera4.CameraFacing
import capture.CaptureFragment
import app.camera.config.GetCameraConfigUseCase
import app.coroutines.mainDispatcher as dispatcher
import app.databinding.CameraPreviewBinding as FragmentVideoCaptureBinding
import app.coroutines.dispatchers.DispatcherFactory
import androidx.camera.video.Recorder as d0_2
import androidx.camera.video.Recording as m0_2
import androidx.camera.video.VideoCapture as s0_2
import androidx.camera.video.Quality as v_2
import androidx.camera.video.VideoRecordEvent
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.parcelize.Parcelize
import androidx.camera.core.CameraSelector as o_2
import ui.ViewFinder

class VideoCaptureFragment : CaptureFragment() {

    private val logger = f_2.a()
    /**
     * Deferred of the capability probe started in init; onViewCreated awaits it once and then sets
     * it to null, so later runs of that block do not wait again.
     */
    private var capabilitiesDeferred: Deferred<Unit>? = null
    /**
     * Read from the arguments in onCreate and used by deliverResult as the result key, so no
     * result can be delivered before onCreate has run.
     */
    private lateinit var requestKey: String
    var recording: m0_2? = null
    /**
     * Filled by determineCameraCapabilities with only those facings whose quality list is not
     * empty, so it may be empty; bindUseCases reads it, so the probe must finish first.
     */
    private lateinit var cameraCapabilitiesMap: Map<CameraFacing, CameraCapability>
    /**
     * Replaced on every successful pass of bindUseCases with a VideoCapture built around a fresh
     * Recorder.
     */
    var videoCapture: s0_2<d0_2>? = null

    @Inject
    lateinit var getCameraConfigUseCase: GetCameraConfigUseCase

    @Inject
    lateinit var dispatcherProvider: DispatcherFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-String argument stops creation at once with an
        // IllegalArgumentException.
        requestKey = arguments?.getString("arg-key-request-key")
            ?: throw IllegalArgumentException("Request key must be provided as String argument with key arg-key-request-key")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        return FragmentVideoCaptureBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        h_2.w(viewLifecycleOwner).launch(dispatcherProvider.dispatcher()) {
            // The block runs each time the view lifecycle reaches CREATED and is cancelled when
            // the view lifecycle falls below it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                log("video capture fragment view created")
                log("wait for camera capabilities initialization")
                // Suspends until the probe coroutine completes; if that coroutine failed, await
                // rethrows its exception here and ReadyToSetup is not sent.
                capabilitiesDeferred?.await()
                capabilitiesDeferred = null
                log("ready to setup")
                deliverResult(Result.ReadyToSetup)
            }
        }
    }

    /**
     * Sends the same prefixed message to two loggers.
     */
    fun log(message: String) {
        dp0.a_2.a.g("VIDEO_CAPTURE_FRAGMENT $message")
        logger.b("VIDEO_CAPTURE_FRAGMENT $message")
    }

    /** A finished recording goes to the host as Success with its file, or as an Error. */
    fun onRecordEvent(event: VideoRecordEvent) {
        // Start, status, pause and resume events are ignored; only a Finalize event produces a
        // result.
        if (event !is VideoRecordEvent.Finalize) return
        deliverResult(
            when {
                !event.hasError() -> Result.Success(event.outputResults.outputUri)
                // Only insufficient storage keeps its own code and cause; every other error code
                // becomes UNKNOWN through recordingFailed, which logs the numeric code and passes
                // no cause.
                event.error == VideoRecordEvent.Finalize.ERROR_INSUFFICIENT_STORAGE ->
                    Result.Error(Result.Error.ErrorCode2.INSUFFICIENT_STORAGE, event.cause)
                else -> recordingFailed("error ${event.error}")
            }
        )
    }

    private fun recordingFailed(message: String): Result.Error {
        log("recording failed: $message")
        return Result.Error(Result.Error.ErrorCode2.UNKNOWN, null)
    }

    /**
     * Calls the callbacks in a fixed order: camera selector, then quality, then preview setup,
     * then recorder setup, and last the camera control handler once binding succeeds.
     */
    override suspend fun bindUseCases(
        selectCameraConfig: (CameraCapability) -> v_2,
        configurePreview: (
            k_2.Builder, v_2, d, CameraCapability
        ) -> Unit,
        selectCameraSelector: (d, Map<CameraFacing, CameraCapability>) -> o_2,
        configureRecorder: (d0_2.Builder, v_2, CameraCapability) -> Unit,
        onCameraControlAvailable: (CameraControl, y_2) -> Unit
    ) {
        log("bind capture usecase")
        val cameraProviderFuture = d.getInstance(requireContext())
        // A future that is already done is read at once, and the cause of an ExecutionException is
        // rethrown in its place.
        val cameraProvider = if (cameraProviderFuture.isDone) {
            try {
                cameraProviderFuture.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
        } else {
            // Otherwise suspends until the future's listener runs on a direct executor; cancelling
            // the coroutine cancels the future without interrupting it.
            suspendCancellableCoroutine { continuation ->
                cameraProviderFuture.addListener(Runnable {
                    try {
                        continuation.resume(cameraProviderFuture.get())
                    } catch (throwable: Throwable) {
                        val cause = throwable.cause ?: throwable
                        // A java.util.concurrent CancellationException from the future cancels the
                        // coroutine instead of failing it.
                        if (throwable is CancellationException) {
                            continuation.cancel(cause)
                        } else {
                            continuation.resumeWithException(cause)
                        }
                    }
                }, androidx.work.DirectExecutor.INSTANCE)
                continuation.invokeOnCancellation { cameraProviderFuture.cancel(false) }
            }
        }
        // Runs outside the try, so provider failures above go to the caller; if the binding lookup
        // gives null, the method returns without delivering any result.
        val viewBinding = m2_2.l(this) as FragmentVideoCaptureBinding? ?: return
        try {
            log("view binding acquired")

            log("choose camera selector")
            val cameraSelector = selectCameraSelector(cameraProvider, cameraCapabilitiesMap)
            // lens facing constant of the selector: 0 is front, 1 is back
            val cameraFacing = when (cameraSelector.lensFacing!!) {
                0 -> CameraFacing.FACING_FRONT
                1 -> CameraFacing.FACING_BACK
                else -> throw IllegalArgumentException("Int number not a CameraSelector constant.")
            }
            // Throws if the chosen facing was dropped during probing; the catch turns that into an
            // UNKNOWN error result.
            val cameraCapability = cameraCapabilitiesMap[cameraFacing]!!

            log("camera lensFacing=${cameraSelector.lensFacing} selected")

            log("configure preview")

            // The quality is chosen once and passed to both the preview and the recorder
            // configuration.
            val cameraConfig = selectCameraConfig(cameraCapability)

            val previewBuilder = k_2.Builder()
            configurePreview(previewBuilder, cameraConfig, cameraProvider, cameraCapability)
            val preview = previewBuilder.build()

            log("set surface provider")
            preview.setSurfaceProvider(viewBinding.cameraPreview.surfaceProvider)

            val recorderBuilder = d0_2.Builder()
            log("configure recorder")

            configureRecorder(recorderBuilder, cameraConfig, cameraCapability)
            val recorder = recorderBuilder.build()
            val videoCaptureBuilder = s0_2.Builder(recorder)
            videoCapture = videoCaptureBuilder.build()
            log("video capture set")

            log("bind camera to lifecycle")
            // Clears any earlier bindings, including the probe bindings, so only this preview and
            // video capture stay bound.
            cameraProvider.unbindAll()
            // Bound to the view lifecycle owner, so the camera stops when the fragment's view is
            // destroyed.
            val camera = cameraProvider
                .bindToLifecycle(viewLifecycleOwner, cameraSelector, videoCapture!!, preview)

            log("cam provider bound to lifecycle")
            onCameraControlAvailable(camera.cameraControl, camera.cameraInfo)

        } catch (e: Exception) {
            dp0.a_2.a.d(e)
            logger.c(e)
            deliverResult(Result.Error(Result.Error.ErrorCode2.UNKNOWN, e))
        }
    }

    /**
     * Finds, for each facing, which video qualities to offer, and stores them in
     * cameraCapabilitiesMap.
     */
    private suspend fun determineCameraCapabilities() {
        log("determining camera capabilities")

        val cameraProviderFuture = d.getInstance(requireContext())
        val cameraProvider = if (cameraProviderFuture.isDone) {
            try {
                cameraProviderFuture.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
        } else {
            suspendCancellableCoroutine { continuation ->
                cameraProviderFuture.addListener(Runnable {
                    try {
                        continuation.resume(cameraProviderFuture.get())
                    } catch (throwable: Throwable) {
                        val cause = throwable.cause ?: throwable
                        if (throwable is CancellationException) {
                            continuation.cancel(cause)
                        } else {
                            continuation.resumeWithException(cause)
                        }
                    }
                }, androidx.work.DirectExecutor.INSTANCE)
                continuation.invokeOnCancellation { cameraProviderFuture.cancel(false) }
            }
        }

        log("camera provider acquired")


        log("unbinding all use cases")
        // Starts probing from an empty set of bound use cases.
        cameraProvider.unbindAll()

        // Map from CameraFacing to qualities that must not be offered for that facing; a facing
        // missing from it excludes nothing.
        val filteredOutQualitiesMap = getCameraConfigUseCase.getFilteredOutQualities()
        log("filtered out qualities from remote config: $filteredOutQualitiesMap")

        // Qualities this fragment offers; any other reported quality, such as the lowest or
        // highest presets, is dropped by the filter below.
        val supportedVideoQualities = setOf(
            VideoQuality.UHD,
            VideoQuality.FHD,
            VideoQuality.HD,
            VideoQuality.SD
        )

        // Back and front are each mapped to their default selector, then each selector is replaced
        // by its capability or by null.
        cameraCapabilitiesMap = sequenceOf(
            CameraFacing.FACING_BACK,
            CameraFacing.FACING_FRONT,
        ).associateWith {
            when (it) {
                CameraFacing.FACING_FRONT -> o_2.DEFAULT_FRONT_CAMERA
                CameraFacing.FACING_BACK -> o_2.DEFAULT_BACK_CAMERA
            }
        }.mapValues { (facing, cameraSelector) ->
            try {
                log("checking camera $facing")
                // whether the provider knows a camera that matches the selector
                val hasCamera = try {
                    // An IllegalArgumentException from the check counts as no camera for that
                    // facing.
                    cameraProvider.hasCamera(cameraSelector)
                } catch (e: IllegalArgumentException) {
                    false
                }
                if (hasCamera) {
                    log("$facing available")
                    // Binding with no use cases gives a Camera whose CameraInfo is needed for the
                    // recorder's video capabilities.
                    val camera = cameraProvider
                        .bindToLifecycle(requireActivity(), cameraSelector)

                    log("determine available qualities")
                    val cameraInfo = camera.cameraInfo
                    val videoCapabilities = d0_2.getVideoCapabilities(cameraInfo)
                    // Copied into a list so it can be returned as is when filtering removes every
                    // entry.
                    val availableQualities = ArrayList(videoCapabilities.getSupportedQualities(DynamicRange.SDR))

                    val supportedQualities = availableQualities.filter {
                        val videoQuality = VideoQuality.fromQuality(it)
                        val isDisabledRemotely =
                            filteredOutQualitiesMap[facing]?.contains(videoQuality) == true
                        log("quality $it disabled remotely - $isDisabledRemotely")

                        val isSupported =
                            !isDisabledRemotely && supportedVideoQualities.contains(
                                videoQuality
                            )

                        log("available quality=$it | supported=$isSupported")
                        isSupported
                    }
                    // If filtering removes everything, the full available list is used: back
                    // camera with available [FHD, HD] and both excluded remotely still gets [FHD,
                    // HD].
                    val qualities = supportedQualities.takeIf { it.isNotEmpty() } ?: availableQualities
                    log("camera capabilities determined")
                    log("selector lensFacing=${cameraSelector.lensFacing}")
                    log("available qualities=[${qualities.joinToString(", ")}]")
                    CameraCapability(
                        camSelector = cameraSelector,
                        cameraInfo = camera.cameraInfo,
                        qualities = qualities
                    )
                } else {
                    log("$facing NOT available")
                    null
                }
            } catch (e: Exception) {
                logger.c(e)
                dp0.a_2.a.d(e)
                null
            }
        }
            .filter { (_, cameraCapabilities) ->
                cameraCapabilities?.qualities?.isNotEmpty() == true
            }.mapValues { it.value!! }
            .toMap()

        log("VideoCaptureFragment: cameraCapabilitiesEmpty = ${cameraCapabilitiesMap.isEmpty()}")
        log("available cameras: [${cameraCapabilitiesMap.keys.joinToString(", ")}]")

    }

    init {
        // Launched at construction; the probe waits for the fragment lifecycle to reach CREATED,
        // when the fragment is attached and requireContext can succeed.
        capabilitiesDeferred = h_2.w(this).async {
            lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                determineCameraCapabilities()
            }
        }
    }

    private fun deliverResult(result: Result) {
        // Results arriving after the fragment is detached, such as a late Finalize event, are
        // dropped.
        if (!isAdded) return
        val bundle = Bundle().apply {
            // The host reads the result from this bundle under the key "key-result-data".
            putParcelable("key-result-data", result)
        }

        // Hands the bundle, this fragment and the request key from onCreate to
        // ViewFinder.setFragmentResult.
        ViewFinder.setFragmentResult(bundle, this, requestKey)
    }
    /**
     * Parcelable, so every result can be put in a Bundle; the host tells them apart by subtype.
     */
    sealed interface Result : Parcelable {
        /**
         * Indicates an error during the configuration process.
         *
         * This object carries the relevant error information back to the calling fragment.
         *
         * @property code The specific [ErrorCode2] categorizing the failure.
         * @property cause The underlying [Throwable] that triggered the error, if available.
         */
        @Parcelize
        data class Error(
            val code: ErrorCode2,
            val cause: Throwable?
        ) : Result {
            /**
             * Enumerates the possible configuration errors.
             */
            enum class ErrorCode2 {
                /**
                 * The device does not have enough storage space to perform the requested operation.
                 */
                INSUFFICIENT_STORAGE,
                /**
                 * An unspecified configuration error occurred.
                 */
                OTHER,
                /**
                 * Used for recording errors other than insufficient storage and for exceptions
                 * thrown while binding use cases.
                 */
                UNKNOWN
            }
        }

        /**
         * Indicates that the fragment is ready for the camera setup.
         */
        @Parcelize
        object ReadyToSetup : Result

        /**
         * Holds the output Uri taken from a Finalize event without an error.
         */
        @Parcelize
        data class Success(
            val uri: Uri
        ) : Result
    }
}
