/*
 * After camera setup, logs flash availability and sets the view model's audioMuted and torchOn
 * values. It then routes later audioMutedLive values to a TorchStateObserver bound to this
 * camera's control.
 */
package app.kyc.capture

import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo as m_2

/**
 * Handles a successful camera setup: publishes the flash unit state and observes torch changes.
 */
internal class CameraSetupObserver(
    private val fragment: KycVideoCaptureFragment
) : (
    CameraControl,
    m_2
) -> Unit {

    override fun invoke(
        cameraControl: CameraControl,
        cameraInfo: m_2
    ) {
        fragment.logMessage("KYC video capture setup success")
        fragment.logMessage("KYC hasFlashUnit=${cameraInfo.hasFlashUnit()}")
        // Clearing earlier observers first means a repeated setup does not leave an old observer
        // driving a previous CameraControl.
        fragment.viewModel.audioMutedLive.removeObservers(fragment.viewLifecycleOwner)

        fragment.viewModel.run {
            audioMuted.m(false)
            torchOn.m(cameraInfo.hasFlashUnit())
            audioMutedLive.observe(
                fragment.viewLifecycleOwner,
                KycVideoCaptureFragment.ObserverAdapter(
                    TorchStateObserver(fragment, cameraControl)
                )
            )
        }
    }
}
