package app.imagetarget

import android.graphics.drawable.Drawable

/** Receives the drawable of a finished image load. */
interface TargetCallbacks {
    fun onSuccess(result: Drawable?)
    fun onError(result: Drawable?)
}
