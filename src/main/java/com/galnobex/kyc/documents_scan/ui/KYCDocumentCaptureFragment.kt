/*
 * Fills an overlay on top of a base capture fragment and updates it from that base's capture
 * callbacks. Arguments are read lazily and feed the base's file name, output directory and
 * progress total getters. setupOverlay shows the document info text with the blink dot hidden.
 * onCaptureReady swaps in recording text and starts the blinking dot. onCaptureFinished and
 * onCaptureMessage restore the info text and stop the dot. onCaptureMessage also publishes the
 * document id and output path as a fragment result.
 */
package com.galnobex.kyc.documents_scan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.m2_2
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnobex.R
import app.databinding.ConstraintRowBinding as LayoutKycStatementVideoOverlayBinding
import fragmentresult.ViewFinder as FragmentResults
import navigation.ArgsDelegate
import app.kyc.capture.DocumentCaptureFragmentArgs
import app.kyc.capture.FragmentArgumentsProvider
import app.kyc.capture.LoggingCameraFragment
import app.kyc.capture.DocumentCaptureBaseFragment as ManagedComponentFragment
import app.settings2.hide
import app.settings2.show

class KYCDocumentCaptureFragment: ManagedComponentFragment(){

    /**
     * Lazy, so arguments are read on first use, once they are attached to the fragment.
     */
    internal val args: DocumentCaptureFragmentArgs by lazy {
        ArgsDelegate(DocumentCaptureFragmentArgs::class, FragmentArgumentsProvider(this)).value
    }
    /**
     * These three lazies map args fields to getters below: progress to getProgressTotal, directory
     * to getOutputDirectory, fileName to getFileName.
     */
    private val iconInt: Int by lazy { args.progress }
    private val label: String by lazy { args.directory }
    private val buttonName: String by lazy { args.fileName }

    override fun setupOverlay(layoutInflater: LayoutInflater, container: FrameLayout) {
        // The blink dot stays hidden until recording starts
        val overlayBinding = LayoutKycStatementVideoOverlayBinding.inflate(
            layoutInflater,
            container,
            false
        )
        // This tag is how onCaptureFinished finds the overlay root, whereas the other callbacks
        // look it up by R.id.clDocumentsOverlay.
        overlayBinding.root.tag = "overlay"
        val icon = overlayBinding.ivBlinkDot
        icon.hide()
        icon.clearAnimation()

        val message = args.documentInfo
        overlayBinding.labelText.text = message
        // The overlay was inflated with attachToParent false, so it is added exactly once, here.
        container.addView(overlayBinding.root)
    }

    override fun onCaptureReady() {
        logMessage("recording started")
        // view is null after the view is destroyed, so a late callback changes nothing.
        view?.let { v ->
            val overlay = v.findViewById<ConstraintLayout>(R.id.clDocumentsOverlay)
            overlay?.let { overlayView ->
                val overlayBindingObj = m2_2.k(overlayView) as LayoutKycStatementVideoOverlayBinding?
                overlayBindingObj?.let { overlayBinding ->
                    val message = this@KYCDocumentCaptureFragment.getString(R.string.kycVideoRecordingInfo)
                    overlayBinding.labelText.text = message
                    val icon = overlayBinding.ivBlinkDot
                    icon.show()
                    // A new blink animation is created on each start; both end callbacks clear it.
                    icon.startAnimation(LoggingCameraFragment.createBlinkAnimation())
                }
            }
        }
    }

    override fun onCaptureFinished() {
        view?.let { v ->
            val overlay = v.findViewWithTag<View>("overlay")
            overlay?.let { overlayView ->
                val overlayBindingObj = m2_2.k(overlayView) as LayoutKycStatementVideoOverlayBinding?
                overlayBindingObj?.let { overlayBinding ->
                    val icon = overlayBinding.ivBlinkDot
                    icon.hide()
                    icon.clearAnimation()

                    val message = args.documentInfo
                    overlayBinding.labelText.text = message
                }
            }
        }
    }

    override fun onCaptureMessage(outputFile: String) {
        logMessage("recording ended")
        view?.let { v ->
            val overlay = v.findViewById<ConstraintLayout>(R.id.clDocumentsOverlay)
            overlay?.let { overlayView ->
                val overlayBindingObj = m2_2.k(overlayView) as LayoutKycStatementVideoOverlayBinding?
                overlayBindingObj?.let { overlayBinding ->
                    val message = args.documentInfo
                    overlayBinding.labelText.text = message
                    val icon = overlayBinding.ivBlinkDot
                    // Clears the animation before hiding the dot, as onCaptureFinished also stops
                    // it.
                    icon.clearAnimation()
                    icon.hide()

                    // The result is sent only when the overlay and its binding are found, since it
                    // sits inside the same let chain.
                    val bundle = Bundle()
                    bundle.putString("document-id", args.documentId)
                    bundle.putString("document-video-output", outputFile)
                    // The request key and both bundle keys must match those used by whoever
                    // listens for this result.
                    FragmentResults.setFragmentResult(bundle, this, "request-key-kyc-document-capture-fragment")
                }
            }
        }
    }

    override val logTag: String get() = "Address Document"

    override fun getFileName(): String = buttonName

    override fun getOutputDirectory(): String = label

    override fun getProgressTotal(): Int = iconInt

    companion object {
        const val INITIAL_INDEX = 0
    }
}
