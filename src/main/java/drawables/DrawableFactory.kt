package drawables

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils

object DrawableFactory {
    /**
     * The colour list of a dialog button's pressable text: the given colour, faded to 40 % while
     * the button is disabled.
     */
    @JvmStatic
    fun createRipple(color: Int, context: Context): ColorStateList =
        ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(ColorUtils.setAlphaComponent(color, 102), color)
        )
}
