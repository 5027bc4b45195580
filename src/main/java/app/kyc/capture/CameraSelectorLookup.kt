package app.kyc.capture

import app.camera4.CameraCapability
import app.camera4.CameraFacing
import app.callbacks5.o_2

/**
 * Picks the camera selector for the requested camera, falling back to the first available capability.
 */
internal class CameraSelectorLookup(
    private val fragment: KycVideoCaptureFragment,
    private val cameraKey: CameraFacing
) : (
    androidx.camera.lifecycle.d,
    Map<CameraFacing, CameraCapability>
) -> o_2 {
    override fun invoke(
        cameraProvider: androidx.camera.lifecycle.d,
        cameraIndexCapabilitiesMap: Map<CameraFacing, CameraCapability>
    ): o_2 {
        fragment.logMessage("get camera Selector")
        // If the requested facing has no capability, the selector of the first map entry is used
        // instead. first() throws NoSuchElementException when the map is empty.
        val cameraCapability = cameraIndexCapabilitiesMap[cameraKey] ?: run {
            fragment.logMessage("no camera capability found for $cameraKey")
            cameraIndexCapabilitiesMap.values.first().also {
                fragment.logMessage("falling back to lensFacing${it.camSelector.c()}")
            }
        }
        val selection = cameraCapability.camSelector
        fragment.logMessage("camera selector determined. lensFacing=${selection.c()}")
        return selection
    }
}
