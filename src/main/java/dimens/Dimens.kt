package dimens

import android.content.res.Resources

/** Density-independent pixels in pixels, by the screen's density. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
