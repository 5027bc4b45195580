/*
 * Relays a drawable's callbacks: an invalidation refreshes the owning painter's state, and
 * scheduled frame runnables go through the shared main-thread handler.
 */
package app.ui.painter

import android.graphics.drawable.Drawable

internal class DrawableCallback(val owner: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        // Incrementing the counter that onDraw reads makes Compose redraw the painter.
        owner.alphaState.value++
        owner.intrinsicSizeState.value = packedIntrinsicSize(owner.drawable)
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, whenTime: Long) {
        mainHandler.value.postAtTime(what, whenTime)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.value.removeCallbacks(what)
    }
}
