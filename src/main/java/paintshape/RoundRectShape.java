/*
 * Reuses RectFShape unchanged, so it gets the same bounds rectangle and the value 8.
 */
package paintshape;

import android.graphics.Paint;

import style.ShapeStyle;

public final class RoundRectShape extends RectFShape {

    public RoundRectShape(Paint paint, ShapeStyle config) {
        super(paint, config);
    }
}
