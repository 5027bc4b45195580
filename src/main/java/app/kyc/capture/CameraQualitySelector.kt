/*
 * Picks a video quality from a camera's capability list for the KYC capture fragment, logging each
 * step.
 */
package app.kyc.capture

import app.camera4.CameraCapability
import androidx.camera.video.Quality as v_2

class CameraQualitySelector(private val fragment: KycVideoCaptureFragment) : (CameraCapability) -> v_2 {
  override fun invoke(capability: CameraCapability): v_2 {
    fragment.logMessage("select camera quality")

    val supportedQualities = capability.qualities
    // find returns the first entry that is not UHD, so list order decides: for [UHD, FHD, HD] the
    // pick is FHD.
    val bestQuality = supportedQualities.find { it != v_2.UHD }

    val selectedQuality = bestQuality ?: run {
      fragment.logMessage("camera quality different from UHD not found.")
      // Reached only when every entry is UHD or the list is empty; last() throws on an empty list.
      supportedQualities.last().also {
        fragment.logMessage("falling back to $it")
      }
    }
    fragment.logMessage("selected quality $selectedQuality")
    return selectedQuality
  }
}
