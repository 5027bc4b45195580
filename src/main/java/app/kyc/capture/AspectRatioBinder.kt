package app.kyc.capture

import androidx.camera.core.impl.s0_2
import app.camera4.CameraCapability

/**
 * Sets the target aspect ratio of the capture use case from the selected quality.
 */
internal class AspectRatioBinder(
    private val fragment: KycVideoCaptureFragment
) : (androidx.camera.core.k_2.b_2, f0.v_2, androidx.camera.lifecycle.d, CameraCapability) -> Unit {

    override fun invoke(
        captureBuilder: androidx.camera.core.k_2.b_2,
        selectedQuality: f0.v_2,
        cameraProvider: androidx.camera.lifecycle.d,
        cameraCapability: CameraCapability
    ) {
        fragment.logMessage("KYC config camera preview")
        fragment.logMessage("selected quality: $selectedQuality")
        // Qualities d, c and b all map to ratio value 1, and a maps to 0. Any other quality throws
        // UnsupportedOperationException, so a new quality needs a branch here before it can be
        // selected.
        val aspectRatio = when (selectedQuality in setOf<f0.v_2>(
            f0.v_2.d,
            f0.v_2.c,
            f0.v_2.b
        )) {
            true -> 1
            false ->
                when (selectedQuality) {
                    f0.v_2.a -> 0
                    else -> throw UnsupportedOperationException()
                }
        }
        fragment.logMessage("set aspect ratio: $aspectRatio")
        captureBuilder.a.H(s0_2.e, aspectRatio)
    }
}
