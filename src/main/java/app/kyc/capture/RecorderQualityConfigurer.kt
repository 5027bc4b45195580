package app.kyc.capture

import app.camera4.CameraCapability
import java.util.Arrays

/**
 * Configures the recorder to use the selected quality.
 */
internal class RecorderQualityConfigurer(
    private val fragment: KycVideoCaptureFragment
) : (f0.d0_2.d, f0.v_2, CameraCapability) -> Unit {

    override fun invoke(
        builder: f0.d0_2.d,
        selectedQuality: f0.v_2,
        cameraCapability: CameraCapability
    ) {
        fragment.logMessage("config recorder")
        fragment.logMessage("recorder camera capability selected: " +
                "lensFacing=${cameraCapability.camSelector.c()}"
        )
        fragment.logMessage("determine recorder qualities")
        // determine qualities based on camera hardware capabilities

        val supportedQualities = cameraCapability.qualities.filter { it != f0.v_2.d }
            .takeUnless { it.isEmpty() } ?: cameraCapability.qualities
        fragment.logMessage("available qualities: [${supportedQualities.joinToString(", ")}]")

        // quality selector holding only the selected quality
        val fallbackStrategy = f0.n_2.a
        b3.a_2.v(fallbackStrategy, "fallbackStrategy cannot be null")
        // Throws if selectedQuality is not in f0.v_2.h, before any selector is built.
        b3.a_2.k(f0.v_2.h.contains(selectedQuality), "Invalid quality: $selectedQuality")
        // Only one quality is offered, so the result is that quality or whatever fallbackStrategy
        // allows.
        val qualitySelector = f0.w_2(Arrays.asList(selectedQuality), fallbackStrategy)
        val videoSpecUpdate = v.b_2(qualitySelector, 1)

        // apply the quality selector to the recorder's video spec
        val mediaSpecBuilder = builder.a
        val videoSpec = mediaSpecBuilder.a
            ?: throw IllegalStateException("Property \"videoSpec\" has not been set")
        val videoSpecBuilder = videoSpec.f()
        videoSpecUpdate.accept(videoSpecBuilder)
        mediaSpecBuilder.b(videoSpecBuilder.b())
    }
}
