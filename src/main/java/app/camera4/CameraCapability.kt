package app.camera4

import camerax.CameraInfo
import camerax.CameraSelector
import video.CameraQuality

/**
 * Groups a camera selector, its camera info and the video qualities listed for it.
 */
data class CameraCapability(
    val camSelector: CameraSelector,
    val cameraInfo: CameraInfo,
    val qualities: List<CameraQuality>
)
