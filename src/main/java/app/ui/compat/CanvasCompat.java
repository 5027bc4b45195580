/*
 * Static wrapper that removes a rectangle from a canvas's current clip.
 */
package app.ui.compat;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class CanvasCompat {

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
