package common

import android.content.Context
import android.util.TypedValue

/** The given density-independent pixels in screen pixels. */
fun dpToPx(dp: Int, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
