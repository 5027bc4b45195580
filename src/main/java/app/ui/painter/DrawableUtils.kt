package app.ui.painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

// Main-thread handler used to schedule and unschedule drawable frames.
internal val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

// Returns the drawable's intrinsic size, or [Size.Unspecified] when it has none.
internal fun packedIntrinsicSize(drawable: Drawable): Size {
    // Drawables report -1 for a missing dimension; both must be non-negative, or the size is
    // unspecified.
    return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
}
