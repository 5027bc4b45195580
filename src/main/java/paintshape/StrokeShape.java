/*
 * Adds its own anti-aliased stroke paint whose width comes from the style's strokeWidth; unlike
 * OutlineShape, the width is set here.
 */
package paintshape;

import android.graphics.Paint;

import drawing.WhereClause;
import style.ShapeStyle;

public final class StrokeShape extends WhereClause {
    public final Paint strokePaint;

    public StrokeShape(Paint element, ShapeStyle config) {
        super(element, config, 8);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(config.strokeWidth);
    }
}
