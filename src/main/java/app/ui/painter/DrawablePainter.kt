/*
 * Wraps an Android Drawable as a Compose Painter. Alpha, color filter and layout direction are set
 * directly on the drawable, and each draw stretches the drawable's bounds to the draw size before
 * painting onto the native canvas. Only once the painter is remembered is the callback attached,
 * the drawable made visible and, if animatable, started; forgetting or abandoning it undoes those
 * steps. Invalidations that arrive through the callback update the two state holders, and Compose
 * watches those to redraw and to report a new intrinsic size.
 */
package app.ui.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {

    /**
     * Holds no alpha value, only an invalidation counter: DrawableCallback increments it and
     * onDraw reads it.
     */
    val alphaState = mutableStateOf(0)

    /**
     * Starts as the drawable's intrinsic size, or Size.Unspecified when either dimension is
     * negative.
     */
    val intrinsicSizeState = mutableStateOf(packedIntrinsicSize(drawable))

    // Callback.
    private val callback = lazy { DrawableCallback(this) }

    init {
        // Start with the intrinsic bounds when the drawable has an intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    // Painter.
    override val intrinsicSize: Size get() = intrinsicSizeState.value

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 onto 0..255 and clamps anything outside that range; for example 0.5 gives
        // 127.5, which rounds to 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns the drawable's own answer to whether the direction change altered it.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    override fun DrawScope.onDraw() {
        // Observe [alphaState] to rerender for drawable ticks.
        alphaState.value

        val width = size.width.roundToInt()
        val height = size.height.roundToInt()
        drawable.setBounds(0, 0, width, height)

        drawIntoCanvas { canvas ->
            canvas.withSave {
                drawable.draw(canvas.nativeCanvas)
            }
        }
    }

    // RememberObserver.
    override fun onRemembered() {
        val callback = callback.value
        drawable.callback = callback
        drawable.setVisible(true, true)

        if (drawable is Animatable) drawable.start()
    }

    override fun onForgotten() {
        onAbandoned()
    }

    override fun onAbandoned() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        // The callback is detached last, so the drawable stops sending invalidations to this
        // painter once it leaves composition.
        drawable.callback = null
    }
}
