/*
 * Records a series of short verification videos and passes each one to a KycPresenter for upload.
 * The presenter calls back through the KycView methods to switch instructions, move the progress
 * bar and show the upload, error or pending panels. The fragment itself owns the camera, the
 * six-second recording timer and the record, flash and rotate buttons. A record tap starts
 * takeVideo, and a timed or manual stopRecording calls advanceStep. onVideoTaken then uploads the
 * file and reopens the camera. The resumed and isRecording flags decide whether a finished video
 * is kept and whether a pause must end a recording.
 */
package com.galnobex.ui.payment.profileverification.takevideos

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.ui.platform.m2_2
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import app.activity2.ClickHandler
import app.databinding.ButtonsDialogBinding
import app.databinding.LoadingToolbarBinding
import kyc4.KycAddressPresenter
import app.kyc4.KycVerificationFragment
import kyc2.KycInfoUseCase
import kycvideo.KycBaseFragment
import app.kyc5.KycPresenter
import app.kyc5.KycPresenterImpl
import app.kyc5.KycVideosResultFragment
import app.kyc5.KycView
import logging.AppLogger
import app.core.mvp.Presenter
import navigation.NavigationUtils
import domain.profile.ProfileFlowProvider
import utils.MediaFormats
import app.settings2.ViewExtensions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

internal class TakeVerificationVideosFragment : KycBaseFragment(), KycView {
    /**
     * Assigned only when a recording starts, so it may be read only on paths where isRecording is
     * true; reading it earlier would throw.
     */
    lateinit var timerTaskHandler: Handler
    private var userInfoFragment: KycVideosResultFragment? = null
    lateinit var getKycStatusUseCase: KycInfoUseCase
    lateinit var getUserProfileUseCase: ProfileFlowProvider
    private var isRecording = false
    /**
     * Cumulative percentage shown on the progress bar, built up and reduced by the presenter's
     * getProgress values.
     */
    private var progress = 0
    /**
     * Once true, showInfoPanel stops adding the slide-in animation, so the upload panel is not
     * animated in a second time.
     */
    private var uploading = false
    private var delayScheduled = false
    /**
     * Instruction text saved when recording starts, so onPause can put it back on the title.
     */
    private var documentInfoText: CharSequence? = null
    lateinit var mTimerTask: Runnable
    val camera by ViewExtensions.lazyFragmentView<CameraView>(this, R.id.view_camera)
    /**
     * Six seconds, in milliseconds, before the timer stops a recording on its own.
     */
    private val recordDuration = 6000L
    private val blinkAnimation = AlphaAnimation(1f, 0f)
    /**
     * Cleared in onPause before stopVideo, so onVideoTaken can tell that the video it receives was
     * cut short by a pause.
     */
    private var resumed = true
    /**
     * The low rate is used for the instruction and selfie steps; the high rate, twice as large, is
     * used only by showInstructionText.
     */
    private val lowBitRate = 10000000
    private val highBitRate = 20000000

    /**
     * Returning true consumes the press. Presses are ignored while recording, and a verified user
     * closes the whole activity.
     */
    override fun onBackPressed(): Boolean {
        if (isRecording) return true

        if ((presenter as KycPresenter).isVerified()) {
            activity?.finish()
            return true
        }

        // If the presenter does not take the press, any info panel is removed and false hands the
        // press back to the caller.
        return if ((presenter as KycPresenter).onBackPressed()) {
            true
        } else {
            removeUserInfo()
            false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: LoadingToolbarBinding = LoadingToolbarBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (presenter as KycPresenter).submitDocuments()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // The early return skips all view cleanup, including closing the camera, when no
        // LoadingToolbarBinding is returned.
        val binding = (m2_2.l(this) as LoadingToolbarBinding?) ?: return
        val button = binding.btFlash
        val title = binding.tvDocumentInfo
        val image = binding.ivBlinkDot
        val recordButton = binding.btRecord

        // Undoes a running recording by hand instead of through stopRecording, so advanceStep is
        // not called and the step does not move forward on a pause.
        if (isRecording) {
            timerTaskHandler.removeCallbacks(mTimerTask)
            image.visibility = View.GONE
            image.clearAnimation()
            title.text = documentInfoText

            recordButton.visibility = View.VISIBLE
            isRecording = false
            camera.stopVideo()
        }

        // Turns the torch off through toggleFlash so the flash icon matches the camera when it
        // comes back.
        if (camera.flash == Flash.TORCH) {
            toggleFlash(button)
        }
        camera.close()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        camera.open()
    }

    override fun createPresenter(context: Context, args: Bundle?): Presenter {
        // A non-empty documentsMode must name an AddressType constant exactly, or valueOf throws
        // IllegalArgumentException. A missing or empty value falls back to BG.
        val documentMode = args?.getString("documentsMode")
        val addressType = if (!TextUtils.isEmpty(documentMode)) {
            KycAddressPresenter.AddressType.valueOf(documentMode!!)
        } else {
            KycAddressPresenter.AddressType.BG
        }
        // Both use-case fields are lateinit and must be set before this runs.
        return KycPresenterImpl(
            this,
            GalnoBex.getServiceLocator(),
            addressType,
            getKycStatusUseCase,
            getUserProfileUseCase
        )
    }

    override fun setupView() {
        // Every session starts at the low bit rate. The instruction methods change it per step
        // before the next takeVideo.
        camera.setVideoBitRate(lowBitRate)
        camera.addCameraListener(object : CameraListener() {
            override fun onCameraError(exception: CameraException) {
                exception.cause?.let { AppLogger.getInstance().recordException(it) }
            }

            override fun onVideoTaken(result: VideoResult) {
                // A video that finishes after onPause is deleted instead of uploaded.
                if (!resumed) {
                    result.file.delete()
                    return
                }

                (this@TakeVerificationVideosFragment.presenter as KycPresenter)
                    .uploadDocument2(result.file)

                // Posting on the camera view lets the camera reopen after this callback returns
                // instead of inside it.
                camera.postDelayed({ camera.open() }, 100L)
            }
        })
        val binding = (m2_2.l(this) as LoadingToolbarBinding?) ?: return
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        NavigationUtils.findNavController(requireActivity(), R.id.fragNavHostProfileVerification)

        ViewExtensions.setDelayedClickListener(500, binding.btRecord) {
            // A tap while recording cancels the pending auto-stop first, so stopRecording and
            // advanceStep run only once for this video.
            if (isRecording) {
                timerTaskHandler.removeCallbacks(mTimerTask)
                stopRecording(binding)
            } else {
                binding.btRecord.visibility = View.INVISIBLE
                isRecording = true

                val context = requireContext()
                // the file naming.
                val (prefix, suffix) = when (MediaFormats.FileType.MP4) {
                    MediaFormats.FileType.JPEG -> "JPEG_" to ".jpg"
                    MediaFormats.FileType.PNG -> "PNG_" to ".png"
                    MediaFormats.FileType.MP4 -> "MP4_" to ".mp4"
                    else -> throw IllegalArgumentException("Unsupported file type")
                }
                // The name is MP4_ followed by the yyyyMMdd_HHmmss timestamp and an underscore.
                // createTempFile then adds its own unique digits before .mp4, so two taps in the
                // same second still get different files.
                val fileName = "$prefix${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}_"
                val directory = File(context.filesDir, "videos")
                if (!directory.exists()) {
                    // Only the last path level is created, which is enough because filesDir
                    // already exists.
                    directory.mkdir()
                }
                val file = File.createTempFile(fileName, suffix, directory)
                camera.takeVideo(file)

                val title = binding.tvDocumentInfo
                val image = binding.ivBlinkDot
                val recordButton = binding.btRecord
                // Saves the current instruction text before replacing it with the recording
                // message.
                setRecordingState(true, title, image, recordButton)

                // here start animation for binding.loadingAnimation
                (m2_2.l(this) as LoadingToolbarBinding?)?.let { currentBinding ->
                    val animationView = currentBinding.loadingAnimation
                    // Plays the loading animation at 0.65 times normal speed while the video
                    // records.
                    animationView.speed = .65f
                    animationView.playAnimation()

                    // Recording stops on its own after recordDuration
                    timerTaskHandler = Handler()
                    // A new handler and runnable are made for each recording, so the
                    // removeCallbacks calls always target the current one.
                    mTimerTask = Runnable {
                        stopRecording(currentBinding)
                    }
                    timerTaskHandler.postDelayed(mTimerTask, recordDuration)
                }
            }
        }
        ViewExtensions.setDelayedClickListener(500, binding.btFlash) {
            // The torch can only be switched on the back camera while idle.
            if (!isRecording && camera.facing == Facing.BACK)
                toggleFlash(binding.btFlash)
        }
        ViewExtensions.setDelayedClickListener(500, binding.btRotate) {
            if (!isRecording)
                // The flash button is passed so rotateCamera can turn off the torch and reset that
                // icon before switching sides.
                rotateCamera(binding.btFlash)
        }
        blinkAnimation.apply {
            // One fade from fully visible to transparent takes 800 ms. REVERSE with INFINITE
            // repeats makes a full blink every 1600 ms until clearAnimation.
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        (presenter as KycPresenter).advanceStep()

        binding.setEmpty(true)
        binding.setLoading(false)
    }

    /**
     * Reached from the auto-stop timer and from a second record tap. Ends the video, which later
     * arrives in onVideoTaken, and restores the idle controls.
     */
    fun stopRecording(binding: LoadingToolbarBinding) {
        isRecording = false
        camera.stopVideo()

        val title = binding.tvDocumentInfo
        val image = binding.ivBlinkDot
        val recordButton = binding.btRecord
        setRecordingState(false, title, image, recordButton)
    }

    override fun showSelfieInstructions() {
        val binding = (m2_2.l(this) as LoadingToolbarBinding?) ?: return
        camera.setVideoBitRate(lowBitRate)
        binding.btFlash.visibility = View.GONE
        binding.setEmpty(false)
        binding.setLoading(true)

        // The flash button stays hidden here until one of the instruction methods rotates back
        // from the front camera.
        binding.retryButton.setOnClickListener(ClickHandler(this, binding, 1))
    }

    override fun showStepPrompt() {
        progress += (presenter as KycPresenter).getProgress()

        // Snaps values within 10 of 100 to exactly 100. For example, 92 gives abs(8) < 10 and
        // becomes 100; 108 also becomes 100, but 89 stays.
        if (abs(100 - progress) < 10)
            progress = 100

        val binding = (m2_2.l(this) as LoadingToolbarBinding?) ?: return
        animateProgress(binding.progressBar)
    }

    override fun showInstruction(titleRes: Int, imageRes: Int) {
        val binding = (m2_2.l(this) as LoadingToolbarBinding?) ?: return
        camera.setVideoBitRate(lowBitRate)
        // Passing false shows only vBlackOverlay and hides the four selfie overlays.
        setOverlayVisibility(
            false,
            binding.vBlackOverlaySelfie1,
            binding.vBlackOverlaySelfie2,
            binding.vBlackOverlaySelfie3,
            binding.vBlackOverlaySelfie4,
            binding.vBlackOverlay
        )
        binding.emptyImage.setImageResource(imageRes)
        binding.tvDocumentInfo.text = getString(titleRes)

        // Each instruction step starts on the back camera. Rotating also turns off the torch, and
        // the flash button is shown again because showSelfieInstructions may have hidden it.
        if (camera.facing == Facing.FRONT) {
            val rotateDrawable = binding.btFlash
            rotateCamera(rotateDrawable)
            rotateDrawable.visibility = View.VISIBLE
        }
    }

    override fun showInstructionText(textRes: Int) {
        val binding = (m2_2.l(this) as LoadingToolbarBinding?) ?: return
        // Only this step records at the high bit rate, 20,000,000 instead of 10,000,000.
        camera.setVideoBitRate(highBitRate)
        binding.emptyImage.setImageResource(R.drawable.kyc_statement_frame)
        // Passing true shows the four selfie overlays and hides vBlackOverlay.
        setOverlayVisibility(
            true,
            binding.vBlackOverlaySelfie1,
            binding.vBlackOverlaySelfie2,
            binding.vBlackOverlaySelfie3,
            binding.vBlackOverlaySelfie4,
            binding.vBlackOverlay
        )
        binding.tvDocumentInfo.text = getString(textRes)

        if (camera.facing == Facing.FRONT) {
            val rotateDrawable = binding.btFlash
            rotateCamera(rotateDrawable)
            rotateDrawable.visibility = View.VISIBLE
        }

        // delayScheduled is never cleared, so only the first call schedules this reopen.
        if (!delayScheduled) {
            delayScheduled = true
            Handler().postDelayed({ camera.open() }, 400)
        }
    }

    override fun showBackWarning() {
        // Subtracts the presenter's current step value from progress, undoing an earlier
        // showStepPrompt addition, then animates the bar down.
        val new = (presenter as KycPresenter).getProgress()

        progress -= new
        val binding = (m2_2.l(this) as LoadingToolbarBinding?) ?: return
        animateProgress(binding.progressBar)
    }

    override fun showUploadsComplete() {
        if (context == null) return

        // Set before showInfoPanel so that call skips its own slide-in animation.
        uploading = true

        val ft = activity?.supportFragmentManager?.let { androidx.fragment.app.a_2(it) }

        ft?.setCustomAnimations(
            R.anim.slide_in_up,
            0,
            0,
            0
        )

        // Shows the uploading panel with animation frames 0 to 120, with no button and no retry
        // listener.
        showInfoPanel(
            R.string.kycUploadingVideosTitle, R.string.kycUploadingVideosSubtitle,
            null, null, 0, 120, true
        )
    }

    override fun showErrorWithRetry(retryAction: DaldaLixDialogFragment.PrimaryButtonListener) {
        if (context == null) return

        // Shows the failure panel on frames 656 to 830, with a Try again button that runs
        // retryAction.
        showInfoPanel(
            R.string.kycVideoFailedTitle,
            R.string.kycVideoFailedSubtitle,
            R.string.try_again,
            retryAction,
            656, 830,
            false
        )

        activity?.setResult(Activity.RESULT_CANCELED)
    }

    override fun showVerificationPending() {
        if (context == null) return

        // The back arrow on the pending screen goes through this fragment's onBackPressed, so a
        // verified user finishes the activity.
        val fragment = KycVerificationFragment().apply {
            titleRes = R.string.kycDocumentsProcessingTitle
            messageRes = R.string.kycDocumentsProcessingPrimary
            secondaryRes = R.string.kycDocumentsProcessingSecondary
            navigationClickListener = View.OnClickListener {
                this@TakeVerificationVideosFragment.onBackPressed()
            }
        }

        activity?.setResult(Activity.RESULT_OK)

        activity?.supportFragmentManager?.let {
            val ft = androidx.fragment.app.a_2(it)

            ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                0,
                0
            )

            // Uses the same tag as the result panel, so removeUserInfo can find and remove this
            // screen too.
            ft.add(R.id.genericInfoContainer, fragment, "UserInfoFragment")
            ft.commit()
        }
    }

    override fun resetView() {
        removeUserInfo()
        // Resets progress to zero and animates the bar back down to it.
        progress = 0
        val binding = (m2_2.l(this) as LoadingToolbarBinding?) ?: return
        animateProgress(binding.progressBar)
    }

    private fun animateProgress(progressBar: ProgressBar) {
        // With a single value, ObjectAnimator starts from the bar's current progress and animates
        // to the progress field over 450 ms.
        ObjectAnimator.ofInt(progressBar, "progress", progress).apply {
            duration = 450
            interpolator = AccelerateDecelerateInterpolator()
        }.start()
    }

    private fun showInfoPanel(
        @StringRes primaryResource: Int?, @StringRes secondaryResource: Int?,
        @StringRes buttonResource: Int?, retryAction: DaldaLixDialogFragment.PrimaryButtonListener?,
        minFrame: Int, maxFrame: Int, textAnimationDone: Boolean
    ) {
        val ft = activity?.supportFragmentManager?.let { androidx.fragment.app.a_2(it) }

        if (!uploading && ft != null) {
            ft.setCustomAnimations(
                R.anim.slide_in_up,
                0,
                0,
                0
            )
        }

        // The panel is created and added only once. Later calls reuse the same instance and only
        // update its fields, until removeUserInfo clears the reference.
        if (userInfoFragment == null) {
            userInfoFragment = KycVideosResultFragment()
            ft?.add(R.id.genericInfoContainer, userInfoFragment!!, "UserInfoFragment")
            ft?.commit()
        }

        userInfoFragment?.apply {
            this.textAnimationDone = textAnimationDone
            val context = this@TakeVerificationVideosFragment.requireContext()
            animationRes = R.raw.uploading_progress
            this.minFrame = minFrame
            this.maxFrame = maxFrame
            // A null or zero resource leaves the panel's previous text unchanged instead of
            // clearing it.
            if (primaryResource != null && primaryResource != 0) {
                primaryText = context.getString(primaryResource)
            }
            if (secondaryResource != null && secondaryResource != 0) {
                secondaryText = context.getString(secondaryResource)
            }
            if (buttonResource != null && buttonResource != 0) {
                buttonText = context.getString(buttonResource)
            }

            // Replaced on every call, so the upload panel, which passes null, drops any retry
            // listener left from an error.
            stateListener = retryAction
            stateAction = null

            // Applies the new state right away once the panel's views exist
            if (viewCreated) {
                pendingBind = false
                (m2_2.l(this) as ButtonsDialogBinding?)?.let { bindResult(it) }
            } else {
                // Until the panel's views exist, only the pendingBind flag records that the new
                // state still needs binding.
                pendingBind = true
            }
        }
    }

    private fun removeUserInfo() {
        // Returns early when nothing carries the tag, leaving userInfoFragment unchanged.
        val fragment = activity
            ?.supportFragmentManager
            ?.findFragmentByTag("UserInfoFragment") ?: return

        // Clearing the reference makes the next showInfoPanel create and add a new panel.
        userInfoFragment = null

        val ft = activity?.supportFragmentManager?.let { androidx.fragment.app.a_2(it) }
        ft?.setCustomAnimations(0, R.anim.slide_out_up, 0, 0)
        ft?.remove(fragment)
        ft?.commit()
    }

    private fun setRecordingState(
        areRecording: Boolean,
        title: TextView,
        image: ImageView,
        recordButton: ImageButton
    ) {
        // Starting saves the instruction text and shows the blinking dot. Stopping hides the dot,
        // shows the record button again and advances the presenter to its next step.
        if (areRecording) {
            documentInfoText = title.text
            title.text = getString(R.string.kycVideoRecordingInfo)

            image.startAnimation(blinkAnimation)
            image.visibility = View.VISIBLE
        } else {
            image.visibility = View.GONE
            image.clearAnimation()
            recordButton.visibility = View.VISIBLE
            (presenter as KycPresenter).advanceStep()
        }
    }

    private fun rotateCamera(rotateButton: ImageButton) {
        if (camera.flash == Flash.TORCH) {
            toggleFlash(rotateButton)
        }
        // Flips between the back and front cameras. The torch is switched off first because the
        // flash button only works on the back camera.
        camera.facing = if (camera.facing == Facing.BACK) Facing.FRONT else Facing.BACK
    }

    private fun toggleFlash(flashButton: ImageButton) {
        // Toggles between TORCH and OFF, and the icon always shows the state the camera is left
        // in.
        if (camera.flash == Flash.TORCH) {
            flashButton.setImageResource(R.drawable.ic_flash_off)
            camera.flash = Flash.OFF
        } else {
            flashButton.setImageResource(R.drawable.ic_flash_on)
            camera.flash = Flash.TORCH
        }
    }


    companion object {
        /**
         * The four panels share one visibility, and headerDivider always gets the opposite.
         * INVISIBLE is used instead of GONE, so hidden views keep their layout space.
         */
        fun setOverlayVisibility(
            visible: Boolean,
            topSpacer: View,
            bottomSpacer: View,
            leftPanel: View,
            rightPanel: View,
            headerDivider: View,
        ) {
            val visibility = if (visible) View.VISIBLE else View.INVISIBLE
            topSpacer.visibility = visibility
            bottomSpacer.visibility = visibility
            leftPanel.visibility = visibility
            rightPanel.visibility = visibility
            headerDivider.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        }

        const val DEFAULT_INDEX = 0
    }
}
