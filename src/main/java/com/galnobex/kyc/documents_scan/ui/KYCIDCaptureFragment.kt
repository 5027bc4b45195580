/*
 * Runs the video capture screen for one side of an ID document on top of a base capture fragment
 * that calls its hooks. Navigation arguments supply the output directory, file name, progress
 * total and side. The overlay starts idle with the side's frame, blinks while recording, and when
 * recording ends it resets and a VideoCaptured result is posted. Before the camera starts, an
 * address-matching dialog may take over the camera action. Every result goes through postOutput
 * under one request key.
 */
package com.galnobex.kyc.documents_scan.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.compose.ui.platform.m2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.camera4.CameraFacing
import app.kyc.capture.IdCaptureBaseFragment
import app.kyc.capture.IdCaptureFragmentArgs
import app.kyc.capture.LoggingCameraFragment
import app.kyc.capture.MatchingAddressesDialogValues
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import app.databinding.ImageBinding as KycDocumentsVideoOverlayBinding
import ui.dialog.material.dialogValues as applyDialogValues
import dialogs.dialogValues
import kotlinx.parcelize.Parcelize
import results.completeRequest
import results.setResult
import app.settings2.hide
import app.settings2.show

class KYCIDCaptureFragment : IdCaptureBaseFragment() {

    // Set once the user picks the address mismatch, so leaving slides out to the right.
    var mismatchSelected = false
    /**
     * The arguments are read on first access and then cached, so they must not be touched before
     * the fragment has its arguments.
     */
    private val args: IdCaptureFragmentArgs by lazy {
        navArgs<IdCaptureFragmentArgs>().value
    }
    /**
     * These lazy values feed the base-class hooks below: progress becomes the progress total,
     * directory the output directory, and fileName the file name.
     */
    private val themeRes by lazy { args.progress }
    private val description by lazy { args.directory }
    private val title by lazy { args.fileName }

    override fun getOutputDirectory(): String = description
    override fun getFileName(): String = title
    override fun getDefaultCameraPosition(): CameraFacing = CameraFacing.FACING_BACK
    override val logTag: String get() = "ID ${args.documentSide}"
    override fun getProgressTotal(): Int = themeRes

    /**
     * Puts an overlay into its idle state for the current side by stopping and hiding the blinking
     * image, then setting that side's frame and hint. It runs both on first setup and after
     * capture finishes, so a reused overlay looks the same as a new one.
     */
    private fun updateOverlay(binding: KycDocumentsVideoOverlayBinding) {
        binding.image1.also {
            it.hide()
            it.clearAnimation()
        }
        val documentSide = args.documentSide
        val label = binding.label
        val image = binding.image2
        when (documentSide) {
            KYCDocumentSide.FRONT -> {
                image.setImageResource(R.drawable.kyc_id_front_frame)
                label.text = getString(R.string.kycVideoDocumentIdInfo)
            }
            KYCDocumentSide.BACK -> {
                image.setImageResource(R.drawable.kyc_id_back_frame)
                label.text = getString(R.string.kycVideoDocumentIdBackInfo)
            }
        }
    }

    override fun setupOverlay(inflater: LayoutInflater, layout: FrameLayout) {
        // The root is tagged so that onCaptureFinished can find this overlay again. It is inflated
        // unattached and added once by addView.
        val binding = KycDocumentsVideoOverlayBinding.inflate(inflater, layout, false).apply {
            root.tag = KYCOverlayTag
        }
        updateOverlay(binding)
        layout.addView(binding.root)
    }

    override fun onRequestCameraPermission(action: () -> Unit) {
        logMessage("ID ${args.documentSide} setup camera")
        // This is reset on each camera setup, so a mismatch choice from an earlier attempt does
        // not change the exit animation of a new one.
        mismatchSelected = false
        if (args.requireDocumentsAddressMatching) {
            // A missing arguments bundle or a missing key counts as the dialog not having been
            // shown.
            val dialogShown =
                arguments?.getBoolean("arg-key-documents-match-dialog-shown", false) ?: false
            if (!dialogShown) {
                logMessage("ID ${args.documentSide} show matching addresses dialog")
                val builder = MaterialDialog.Builder(requireContext())
                builder.applyDialogValues(dialogValues(MatchingAddressesDialogValues(this, action)))
                // Dialog colours: primary and error.
                builder.positiveColor(ContextCompat.getColor(requireContext(), R.color.primary))
                builder.negativeColor(ContextCompat.getColor(requireContext(), R.color.error))
                builder.show()
                // Returning here means the camera action does not run now. It has been handed to
                // the dialog values together with this fragment.
                return
            }
        }
        // This is reached when address matching is not required or the dialog was already shown.
        action()
    }

    /**
     * Only an exit after a mismatch choice slides out to the right. Entering and all other exits
     * use the default animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? =
        if (!enter && mismatchSelected) {
            AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right)
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }

    override fun onCaptureReady() {
        logMessage("ID ${args.documentSide} recording started")
        // The overlay is found by its layout id and turned back into its binding. If the view is
        // gone or no binding is found, nothing changes.
        val binding = view?.findViewById<ConstraintLayout>(R.id.clDocumentsOverlay)?.let {
            m2_2.k(it) as KycDocumentsVideoOverlayBinding?
        }
        binding?.let {
            binding.label.text = getString(R.string.kycVideoRecordingInfo)
            binding.image1.also {
                it.show()
                it.startAnimation(LoggingCameraFragment.createBlinkAnimation())
            }
        }
    }

    override fun onCaptureMessage(message: String) {
        logMessage("ID ${args.documentSide} recording ended")
        // The overlay is restored and the result is posted only if the overlay binding is found,
        // so no result is sent once the view is gone. The message becomes the result's outputFile.
        view?.findViewById<ConstraintLayout>(R.id.clDocumentsOverlay)?.let {
            m2_2.k(it) as KycDocumentsVideoOverlayBinding?
        }?.let { binding ->
            binding.label.text = getString(R.string.kycVideoDocumentIdInfo)
            binding.image1.also {
                it.clearAnimation()
                it.hide()
            }
            postOutput(
                Output.VideoCaptured(
                    message,
                    args.documentId,
                    args.documentSide
                )
            )
        }
    }

    /**
     * The output is wrapped under the "output" key, set as the result for the request key, and the
     * request is then completed. Capture results and both callbacks use this path.
     */
    fun postOutput(output: Output) {
        val bundle = Bundle().apply { putParcelable("output", output) }
        setResult(bundle, this, "request-key-kyc-id-capture")
        completeRequest(this, "request-key-kyc-id-capture")
    }

    override fun onCaptureFinished() {
        // The overlay is found by its tag rather than its id and is reset to the idle state for
        // the side.
        view?.findViewWithTag<View>(KYCOverlayTag)?.let {
            m2_2.k(it) as KycDocumentsVideoOverlayBinding?
        }?.let {
            updateOverlay(it)
        }
    }

    /**
     * These are the results a caller can receive: a captured video, a request to open customer
     * support, or an address mismatch choice. They are Parcelable so they can travel in the result
     * bundle.
     */
    sealed interface Output : Parcelable {
        @Parcelize
        data class VideoCaptured(
            val outputFile: String,
            val documentId: String,
            val documentSide: KYCDocumentSide,
        ) : Output

        @Parcelize
        object OpenCustomerSupport : Output

        @Parcelize
        object MismatchSelected : Output
    }

    private companion object {
        const val KYCOverlayTag = "overlay"
    }
}
