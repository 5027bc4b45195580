package androidx.activity

import app.callbacks4.AuthorizePaymentState

/**
 * Runs one of several small tasks on [b], chosen by [a]: 3 sends the camera control's session config.
 */
class b_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            3 -> (b as AuthorizePaymentState).updateSessionConfigSynchronous()
            else -> throw IllegalArgumentException("No task $a")
        }
    }
}
