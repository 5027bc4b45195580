package app.ui.verification

import android.Manifest
import com.galnobex.ui.payment.profileverification.neededdocuments.NeededDocumentsFragment

/** Asks for the camera; the answer comes back to the presenter under request code 2. */
class CameraPermissionRunnable(private val fragment: NeededDocumentsFragment) : Runnable {
    override fun run() {
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 2)
    }
}
