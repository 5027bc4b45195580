/*
 * Groups a camera selector with its camera info and the video qualities listed for it.
 */
package app.camera4

import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.video.Quality as CameraQuality

data class CameraCapability(
    val camSelector: CameraSelector,
    val cameraInfo: CameraInfo,
    val qualities: List<CameraQuality>
)
