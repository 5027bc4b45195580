package drawables

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

object DrawableFactory {
    /** A ripple in the given colour, bounded by the view it is set on. */
    @JvmStatic
    fun createRipple(color: Int, context: Context): Drawable =
        RippleDrawable(ColorStateList.valueOf(color), null, ColorDrawable(Color.WHITE))
}
