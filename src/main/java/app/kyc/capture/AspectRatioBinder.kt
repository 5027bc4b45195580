/*
 * Chooses a target aspect ratio for the preview builder from the selected video quality, logging
 * each step through the fragment: UHD, FHD and HD give 1, SD gives 0, and any other quality
 * throws.
 */
package app.kyc.capture

import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import app.camera4.CameraCapability

/**
 * Sets the target aspect ratio of the capture use case from the selected quality.
 */
internal class AspectRatioBinder(
    private val fragment: KycVideoCaptureFragment
) : (Preview.Builder, Quality, ProcessCameraProvider, CameraCapability) -> Unit {

    override fun invoke(
        captureBuilder: Preview.Builder,
        selectedQuality: Quality,
        cameraProvider: ProcessCameraProvider,
        cameraCapability: CameraCapability
    ) {
        fragment.logMessage("KYC config camera preview")
        fragment.logMessage("selected quality: $selectedQuality")
        // Any quality outside the four handled here, such as Quality.LOWEST, throws
        // UnsupportedOperationException before the builder is changed.
        val aspectRatio = when (selectedQuality in setOf<Quality>(
            Quality.UHD,
            Quality.FHD,
            Quality.HD
        )) {
            true -> 1
            false ->
                when (selectedQuality) {
                    Quality.SD -> 0
                    else -> throw UnsupportedOperationException()
                }
        }
        fragment.logMessage("set aspect ratio: $aspectRatio")
        // Reached only for the four handled qualities.
        captureBuilder.setTargetAspectRatio(aspectRatio)
    }
}
