package androidx.activity

import android.window.OnBackInvokedCallback

/**
 * Back-invoked callback: kind 0 invokes the wrapped function, any other kind calls S() on the wrapped appcompat object.
 */
class m_2(target: Any?, kind: Int) : OnBackInvokedCallback {
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any? = target

    override fun onBackInvoked() {
        when (a) {
            // Kind 0 needs [b] to be a function, and any other kind needs the appcompat type. A
            // mismatch throws ClassCastException.
            0 -> (b as Function0<*>).invoke()
            else -> (b as androidx.appcompat.app.m_2).S()
        }
    }
}
