/*
 * Returns the camera selector stored in the capability for the requested facing and logs the
 * choice. When that facing has no entry, the first capability in the map is used instead.
 */
package app.kyc.capture

import app.camera4.CameraCapability
import app.camera4.CameraFacing
import androidx.camera.core.CameraSelector as o_2
import androidx.camera.lifecycle.ProcessCameraProvider

/**
 * Picks the camera selector for the requested camera, falling back to the first available capability.
 */
internal class CameraSelectorLookup(
    private val fragment: KycVideoCaptureFragment,
    private val cameraKey: CameraFacing
) : (
    ProcessCameraProvider,
    Map<CameraFacing, CameraCapability>
) -> o_2 {
    override fun invoke(
        cameraProvider: ProcessCameraProvider,
        cameraIndexCapabilitiesMap: Map<CameraFacing, CameraCapability>
    ): o_2 {
        fragment.logMessage("get camera Selector")
        // With an empty map, values.first() throws NoSuchElementException, so callers need at
        // least one capability. Which capability the fallback picks depends on the map's iteration
        // order.
        val cameraCapability = cameraIndexCapabilitiesMap[cameraKey] ?: run {
            fragment.logMessage("no camera capability found for $cameraKey")
            cameraIndexCapabilitiesMap.values.first().also {
                fragment.logMessage("falling back to lensFacing${it.camSelector.lensFacing}")
            }
        }
        val selection = cameraCapability.camSelector
        fragment.logMessage("camera selector determined. lensFacing=${selection.lensFacing}")
        return selection
    }
}
