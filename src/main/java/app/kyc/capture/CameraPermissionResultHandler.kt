/*
 * Reacts to each outcome of the camera permission request for the KYC video capture fragment,
 * logging it through the fragment first. A granted result attaches a VideoCaptureFragment in the
 * child fragment manager. A don't-ask-again result shows a dialog that leads to app settings. Both
 * rationale-type results show the rationale dialog, which can relaunch the request.
 */
package app.kyc.capture

import android.os.Bundle
import androidx.fragment.app.a_2
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.core.camera.video.VideoCaptureFragment
import ui.dialog.material.DialogValuesBinder
import dialogs.dialogValues
import app.permission.PermissionResult

class CameraPermissionResultHandler(private val fragment: KycVideoCaptureFragment) : (PermissionResult) -> Unit {
  override fun invoke(result: PermissionResult) {
    when (result) {
      is PermissionResult.DontAskAgain -> {
        fragment.logMessage("camera permission - don't ask again")
        val values = dialogValues(DontAskAgainDialogValues(fragment))
        // Each dialog branch builds fresh values, has the binder copy them onto a new
        // MaterialDialog builder, then calls show().
        val dialog = MaterialDialog.Builder(fragment.requireContext())
        DialogValuesBinder.bindDialogValues(dialog, values)
        dialog.show()
      }
      is PermissionResult.Granted -> {
        fragment.logMessage("camera permission - granted")
        // Only attach the capture fragment when it is not already present
        if ((fragment.childFragmentManager.findFragmentByTag("video-capture-fragment")
            as? VideoCaptureFragment) == null) {
          val videoFragment = VideoCaptureFragment().apply {
            arguments = Bundle().apply {
              putString("arg-key-request-key", "video-capture-result")
            }
          }
          val fragmentManager = fragment.childFragmentManager
          a_2(fragmentManager).apply {
            // The tag given to add() is the one looked up above, so a repeated Granted result does
            // not stack a second capture fragment.
            add(R.id.fragmentContainerView, videoFragment,
                "video-capture-fragment")
            commit()
          }
        }
      }
      is PermissionResult.JustifyRequest -> {
        fragment.logMessage("camera permission - justify request")
        // JustifyRequest and ShouldShowRationale show the same rationale dialog and pass the
        // result's request so its OK button can relaunch it.
        val values = dialogValues(CameraPermissionRationaleDialogValues(fragment, result.request))
        val dialog = MaterialDialog.Builder(fragment.requireContext())
        DialogValuesBinder.bindDialogValues(dialog, values)
        dialog.show()
      }
      is PermissionResult.ShouldShowRationale -> {
        fragment.logMessage("camera permission - show rationale")
        val values = dialogValues(CameraPermissionRationaleDialogValues(fragment, result.request))
        val dialog = MaterialDialog.Builder(fragment.requireContext())
        DialogValuesBinder.bindDialogValues(dialog, values)
        dialog.show()
      }
    }
  }
}
