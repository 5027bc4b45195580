/*
 * Tints view backgrounds from colour resources.
 */
package extensions

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import android.content.res.ColorStateList

object ViewExtensions {
    /** Tints the view's background with the colour resource. */
    @JvmStatic
    fun applyColor(context: Context, view: View, colorRes: Int) {
        // The colour is resolved against the context's theme and applied as a single-state tint,
        // the same in every view state.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
    }
}
