package app.kyc.capture

import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import app.camera4.CameraCapability

/**
 * Configures the recorder to use the selected quality.
 */
internal class RecorderQualityConfigurer(
    private val fragment: KycVideoCaptureFragment
) : (Recorder.Builder, Quality, CameraCapability) -> Unit {

    override fun invoke(
        builder: Recorder.Builder,
        selectedQuality: Quality,
        cameraCapability: CameraCapability
    ) {
        fragment.logMessage("config recorder")
        fragment.logMessage("recorder camera capability selected: " +
                "lensFacing=${cameraCapability.camSelector.lensFacing}"
        )
        fragment.logMessage("determine recorder qualities")
        // determine qualities based on camera hardware capabilities

        val supportedQualities = cameraCapability.qualities.filter { it != Quality.UHD }
            .takeUnless { it.isEmpty() } ?: cameraCapability.qualities
        fragment.logMessage("available qualities: [${supportedQualities.joinToString(", ")}]")

        // quality selector holding only the selected quality; it throws if selectedQuality is
        // not one of the known qualities, and offers no fallback
        val qualitySelector = QualitySelector.from(selectedQuality)

        // apply the quality selector to the recorder's video spec
        builder.setQualitySelector(qualitySelector)
    }
}
