/*
 * Runs the selfie video capture screen with the front camera on top of a base fragment that calls
 * its setup and capture hooks. Navigation arguments supply the directory, file name and progress
 * total. updateOverlay resets the overlay on setup and after capture, and a blinking icon marks
 * recording. When recording ends, the document id and video path are set as a result under a
 * single request key.
 */
package com.galnobex.kyc.documents_scan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.m2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import app.callbacks4.DispatchTask
import app.camera4.CameraFacing
import app.kyc.capture.LoggingCameraFragment
import app.kyc.capture.SelfieCaptureBaseFragment
import app.kyc.capture.SelfieCaptureFragmentArgs
import com.galnobex.R
import app.databinding.KycSelfieBinding as KycSelfieVideoOverlayBinding
import results.setResult
import app.settings2.hide
import app.settings2.show

class KYCSelfieCaptureFragment : SelfieCaptureBaseFragment() {

    val args: SelfieCaptureFragmentArgs by lazy {
        navArgs<SelfieCaptureFragmentArgs>().value
    }
    private val themeRes by lazy { args.progress }
    private val description by lazy { args.directory }
    private val title by lazy { args.fileName }

    override fun getOutputDirectory(): String = description
    override fun getFileName(): String = title
    override fun getDefaultCameraPosition(): CameraFacing = CameraFacing.FACING_FRONT
    override val logTag: String get() = "Selfie"
    override fun getProgressTotal(): Int = themeRes

    /**
     * Each reset sets canRecord to false, so recording stays blocked until something else sets it
     * back. The item view model is then enabled and given a new DispatchTask that holds this
     * fragment and the binding.
     */
    private fun updateOverlay(binding: KycSelfieVideoOverlayBinding) {
        viewModel.canRecord.setValue(false)
        binding.icon.also {
            it.hide()
            it.clearAnimation()
        }
        binding.documentsOverlay.hide()
        binding.itemViewModel.apply {
            setEnabled(true)
            setItem(DispatchTask(this@KYCSelfieCaptureFragment, binding, 23))
        }
    }

    override fun setupOverlay(inflater: LayoutInflater, layout: FrameLayout) {
        // The tagged root lets onCaptureFinished find this overlay again by tag.
        val binding = KycSelfieVideoOverlayBinding.inflate(inflater, layout, false).apply {
            root.tag = KYCSelfieOverlayTag
        }
        updateOverlay(binding)
        layout.addView(binding.root)
    }

    override fun onCaptureReady() {
        logMessage("recording started")
        val binding = view?.findViewById<ConstraintLayout>(R.id.clDocumentsOverlay)?.let {
            m2_2.k(it) as KycSelfieVideoOverlayBinding?
        }
        binding?.let {
            binding.label.text = getString(R.string.kycVideoRecordingInfo)
            binding.icon.also {
                it.show()
                it.startAnimation(LoggingCameraFragment.createBlinkAnimation())
            }
        }
    }

    /**
     * The result is set only if the overlay binding is found. Unlike the ID screen, no
     * completeRequest call follows setResult.
     */
    override fun onCaptureMessage(message: String) {
        logMessage("recording ended")
        view?.findViewById<ConstraintLayout>(R.id.clDocumentsOverlay)?.let {
            m2_2.k(it) as KycSelfieVideoOverlayBinding?
        }?.let {
            it.label.text = getString(R.string.kycVideoDocumentSelfieInfo)
            it.icon.also {
                it.clearAnimation()
                it.hide()
            }
            // The message is stored as the recorded video path next to the document id.
            val result = Bundle().apply {
                putString("document-id", args.documentId)
                putString("selfie-video-output", message)
            }
            setResult(result, this, "request-key-kyc-selfie-capture-fragment")
        }
    }

    override fun onCaptureFinished() {
        view?.findViewWithTag<View>(KYCSelfieOverlayTag)?.let {
            m2_2.k(it) as KycSelfieVideoOverlayBinding?
        }?.let {
            updateOverlay(it)
        }
    }

    companion object {
        private const val KYCSelfieOverlayTag = "overlay"
    }
}
