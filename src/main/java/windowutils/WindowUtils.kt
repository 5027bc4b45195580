package windowutils

import android.view.Window
import android.view.WindowManager

/** Keeps the window's content out of screenshots and off non-secure displays. */
fun setSecureFlag(window: Window) {
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

@JvmName("setSecureFlagOn")
fun Window.setSecureFlag() = setSecureFlag(this)
