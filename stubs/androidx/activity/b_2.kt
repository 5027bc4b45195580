// Stand-in for a merged Runnable under its shortened name: kind 3 is CameraX's camera-control session update (the Camera2 control hands its options to the session). Other kinds are not known here and do nothing.
package androidx.activity

import app.callbacks4.AuthorizePaymentState

class b_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            (target as AuthorizePaymentState).updateSessionConfig()
        }
    }
}
