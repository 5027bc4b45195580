/*
 * Reacts to each boolean it receives by logging it, swapping the switch button icon between the
 * flash-on and flash-off drawables, and turning the camera torch on or off to match.
 */
package app.kyc.capture

import androidx.camera.core.CameraControl
import androidx.compose.ui.platform.m2_2
import com.galnobex.R
import app.databinding.KycDocumentCaptureBinding

/**
 * Updates the flash icon and the camera torch when the torch state changes.
 */
internal class TorchStateObserver(
    private val fragment: KycVideoCaptureFragment,
    private val cameraControl: CameraControl
) : (Boolean) -> Unit {

    override fun invoke(isFlashUnitOn: Boolean) {
        fragment.logMessage("enable torch $isFlashUnitOn")

        val torchResId = when (isFlashUnitOn) {
            true -> R.drawable.ic_flash_on
            false -> R.drawable.ic_flash_off
        }
        (m2_2.l(fragment) as KycDocumentCaptureBinding?)
            ?.switchButton
            ?.setImageResource(torchResId)
        // Runs even when the binding lookup yields null and the icon update is skipped.
        cameraControl.enableTorch(isFlashUnitOn)
    }
}
