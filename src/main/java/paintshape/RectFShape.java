/*
 * Adds an empty RectF for bounds to WhereClause; the class is not final, so RoundRectShape reuses
 * both.
 */
package paintshape;

import android.graphics.Paint;
import android.graphics.RectF;

import drawing.WhereClause;
import style.ShapeStyle;

public class RectFShape extends WhereClause {

    public final RectF bounds;

    public RectFShape(Paint paint, ShapeStyle config) {
        super(paint, config, 8);
        bounds = new RectF();
    }
}
