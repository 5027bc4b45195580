/*
 * Forwards its paint and style to WhereClause, fixing the third argument at 8.
 */
package paintshape;

import android.graphics.Paint;

import drawing.WhereClause;
import style.ShapeStyle;

public final class FillShape extends WhereClause {
    public FillShape(Paint element, ShapeStyle config) {
        super(element, config, 8);
    }
}
