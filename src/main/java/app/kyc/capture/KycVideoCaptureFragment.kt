/*
 * Runs a KYC video recording screen: subclasses supply the file name, output directory, progress
 * value, overlay and optionally the camera facing, which are handed to the shared view model in
 * onViewCreated. The camera work itself is done by a child VideoCaptureFragment, looked up by the
 * tag "video-capture-fragment" each time it is needed. A file output from the view model starts
 * recording on that child, and a navigation event stops it. Camera use cases are bound only once
 * the state flow given to the child's result dispatcher turns true, and are bound again on each
 * camera facing change. The camera permission request is issued last, through a hook subclasses
 * may delay.
 */
package app.kyc.capture

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.video.FileOutputOptions
import androidx.compose.ui.platform.m2_2
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.n_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsBlankEvent
import analytics3.AnalyticsEvent
import analytics4.LogFactory
import app.camera4.CameraFacing
import app.coroutines.dispatcherContext
import app.coroutines.dispatchers.DispatcherFactory
import app.databinding.KycDocumentCaptureBinding
import app.permission.CallbackPermissionRequest
import app.telemetry.LogSink
import base.BaseFragment
import com.galnobex.loyalty_cards.capture_card.ui.registerCallbackPermissionRequest as registerPermissions
import com.galnobex.core.camera.video.VideoCaptureFragment
import com.galnobex.core.camera.video.VideoCaptureOutput
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import fragment.state.DaldaLixManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class KycVideoCaptureFragment : BaseFragment() {
    val viewModel: KYCDocumentCaptureViewModel by viewModels<KYCDocumentCaptureViewModel>()
    @Inject lateinit var dispatcherProvider: DispatcherFactory

    /**
     * Assigned a new cached pool in every onViewCreated and shut down in onDestroyView, so it must
     * not be read before the view exists.
     */
    lateinit var executorService: ExecutorService

    @Inject lateinit var daldaLixManager: DaldaLixManager

    @Inject lateinit var analyticsLogger: LogSink<AnalyticsEvent, n_2>

    val logger = AppLogger.getInstance()

    lateinit var cameraPermissionLauncher: CallbackPermissionRequest
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Stored as viewModel.fileName in onViewCreated.
     */
    abstract fun getFileName(): String

    open fun getDefaultCameraPosition(): CameraFacing = CameraFacing.FACING_BACK

    /**
     * Stored as viewModel.outputDir in onViewCreated.
     */
    abstract fun getOutputDirectory(): String

    /**
     * Passed unchanged to the progress bar's setProgress.
     */
    abstract fun getProgressTotal(): Int

    /**
     * Called from onCreateView, before the view is returned, with the preview container as parent.
     */
    abstract fun setupOverlay(inflater: LayoutInflater, container: FrameLayout)

    /**
     * Called on each video output event, after the animation starts, even when recording could not
     * start.
     */
    open fun onCaptureReady() {}

    /**
     * Called once for each error event the view model emits.
     */
    open fun onCaptureFinished() {}

    open fun onCaptureMessage(msg: String) {}

    // Subclasses may defer the camera permission request; by default it is issued right away.
    open fun onRequestCameraPermission(request: () -> Unit) {
        request()
    }

    companion object {
        @JvmStatic
        fun handleCameraPermissionDenied(fragment: KycVideoCaptureFragment) {
            fragment.analyticsLogger.writeLog(LogFactory.namedLog("KYC Verification Camera Permission Denied", AnalyticsBlankEvent))
            fragment.requireActivity().finish()
        }
    }

    /** Hands each value the LiveData delivers to the function. */
    class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = function(value)
    }

    /**
     * The binding is inflated without attaching to the container, and the overlay is added to its
     * preview container before the root is returned.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = KycDocumentCaptureBinding.inflate(inflater, container, false)
        val previewContainer = view.previewContainer

        setupOverlay(inflater, previewContainer)

        return view.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        executorService.shutdown()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        executorService = Executors.newCachedThreadPool()

        // If the binding can't be obtained, setup stops here: no observers, no camera binding and
        // no permission request.
        val binding = m2_2.l(this) as KycDocumentCaptureBinding? ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        val toolbar = binding.toolbar
        val progressBar = binding.progressBar

        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        progressBar.setProgress(getProgressTotal())

        // The manager follows the view lifecycle and also supplies the observer for capture events
        // below.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        viewModel.let { vm ->
            val cameraPosition = getDefaultCameraPosition()
            val outputDirectory = getOutputDirectory()
            val fileName = getFileName()

            // The camera facing is set before prepareCapture runs, while the directory and file
            // name are assigned after it.
            vm.cameraFacing.value = cameraPosition
            vm.prepareCapture()
            vm.outputDir = outputDirectory
            vm.fileName = fileName
        }

        cameraPermissionLauncher = registerPermissions(
            setOf("android.permission.CAMERA"),
            CameraPermissionResultHandler(this)
        )

        // Any activity result, whatever its contents, launches the camera permission request
        // again.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { cameraPermissionLauncher.launch() }
        )

        // For a File output, recording is prepared on that file and started with the main
        // executor, and each record event is forwarded to the child's onRecordEvent. Any other
        // output skips recording but still plays the animation and calls onCaptureReady.
        viewModel.videoOutputLive.observe(viewLifecycleOwner, Observer { output ->
            val fragment = childFragmentManager.findFragmentByTag("video-capture-fragment") as? VideoCaptureFragment ?: return@Observer
            val binding = m2_2.l(this) as KycDocumentCaptureBinding? ?: return@Observer

            when (output) {
                is VideoCaptureOutput.File -> {
                    val outputOptions = FileOutputOptions.Builder(output.file).build()
                    fragment.log("start recording")
                    val videoCapture = fragment.videoCapture
                    if (videoCapture == null) {
                        fragment.log("abort recording, videoCapture not initialized")
                    } else {
                        val pendingRecording = videoCapture.output.prepareRecording(fragment.requireContext(), outputOptions)
                        fragment.recording = pendingRecording.start(
                            ContextCompat.getMainExecutor(fragment.requireContext())
                        ) { event -> fragment.onRecordEvent(event) }
                    }
                }
            }

            binding.animation.playAnimation()
            onCaptureReady()
        })

        // Stops the active recording and clears the child's reference, so a second event only logs
        // that no recording is present.
        viewModel.navigationEventLive.observe(viewLifecycleOwner, Observer { _ ->
            val fragment = childFragmentManager.findFragmentByTag("video-capture-fragment") as? VideoCaptureFragment ?: return@Observer
            val binding = m2_2.l(this) as KycDocumentCaptureBinding? ?: return@Observer

            binding.animation.apply {
                cancelAnimation()
                setProgress(0f)
            }

            fragment.log("stop recording")
            val recording = fragment.recording
            if (recording != null) {
                recording.stop()
                fragment.recording = null
            } else {
                fragment.log("no active recording present")
            }
        })

        viewModel.errorEventsLive.observe(viewLifecycleOwner, Observer { _ ->
            onCaptureFinished()
        })

        // Combines two flags into the flash button visibility: readyToRecord false gives GONE, and
        // when it is true, secondaryFlag true gives INVISIBLE and false gives VISIBLE.
        val navDelay = MediatorLiveData<Int>()
        val secondaryFlag = viewModel.secondaryFlag
        navDelay.addSource(secondaryFlag) {
            val flag = it
            // Each source reads the other's current value with !!, so both must already hold a
            // value when either one emits.
            val status = viewModel.readyToRecord.value!!
            navDelay.value = if (status) {
                if (flag) View.INVISIBLE else View.VISIBLE
            } else {
                View.GONE
            }
        }

        val readyToRecord = viewModel.readyToRecord
        navDelay.addSource(readyToRecord) { status ->
            val flag = viewModel.secondaryFlag.value!!
            navDelay.value = if (status) {
                if (flag) View.INVISIBLE else View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Uses the binding obtained at the start of onViewCreated.
        navDelay.observe(viewLifecycleOwner, Observer { status ->
            binding.flashButton.visibility = status
        })

        viewModel.captureEventsLive.observe(
            viewLifecycleOwner,
            daldaLixManager.stateRequestObserver
        )

        // Starts false. The result dispatcher receives it, and camera setup below waits until it
        // becomes true.
        val mutableLiveData = MutableStateFlow(false)
        // The child's results (ready to set up, error, the recorded file) go to the capture screen's result dispatcher.
        childFragmentManager.setFragmentResultListener("video-capture-result", this, app.callbacks5.CallbackDispatcher(this, mutableLiveData, 0))

        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        val dispatcherFactory = dispatcherContext(dispatcherProvider)

        // Collection runs while the view is at least CREATED and restarts if that state is entered
        // again.
        lifecycleScope.launch(dispatcherFactory) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The filter drops false values, so once true has been seen, combine keeps
                // emitting on every camera facing change. The combine lambda keeps only the facing
                // value and drops the flag. For example, true then BACK binds BACK, and a later
                // switch to FRONT binds again with FRONT.
                mutableLiveData.filter { it }.combine(
                    viewModel.cameraFacingLive.asFlow(),
                    { status, lifecycleOwner -> lifecycleOwner }
                ).collectLatest { cameraPosition ->
                    val fragment = childFragmentManager.findFragmentByTag("video-capture-fragment") as? VideoCaptureFragment ?: return@collectLatest

                    logMessage("setup video capture: $cameraPosition")

                    // A fresh set of callbacks is built for each facing value, and the facing is
                    // passed to the camera selector lookup.
                    val previewCallback = CameraQualitySelector(this@KycVideoCaptureFragment)
                    val stateCallback = AspectRatioBinder(this@KycVideoCaptureFragment)
                    val cameraCallback = CameraSelectorLookup(this@KycVideoCaptureFragment, cameraPosition)
                    val errorCallback = RecorderQualityConfigurer(this@KycVideoCaptureFragment)
                    val messageCallback = CameraSetupObserver(this@KycVideoCaptureFragment)

                    // Launched in the child's view scope with the child's dispatcher. A later
                    // facing value from collectLatest cancels only this collector block, not a
                    // binding already launched here.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(dispatcherContext(fragment.dispatcherProvider)) {
                        fragment.bindUseCases(
                            previewCallback,
                            stateCallback,
                            cameraCallback,
                            errorCallback,
                            messageCallback
                        )
                    }
                }
            }
        }

        // Issued after every observer and the result listener are registered, so the permission
        // result arrives with the screen fully wired.
        onRequestCameraPermission { cameraPermissionLauncher.launch() }
    }

    /**
     * Sends the message to two logs, adding the "KYC " prefix only for AppLogger.
     */
    open fun logMessage(message: String) {
        dp0.a_2.a.g(message)
        logger.log("KYC $message")
    }
}
