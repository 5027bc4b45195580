/*
 * A WhereClause whose constructor supplies the given paint and style plus the constant 8.
 */
package paintshape;

import android.graphics.Paint;

import drawing.WhereClause;
import style.ShapeStyle;

public final class LineShape extends WhereClause {

    public LineShape(Paint element, ShapeStyle config) {
        super(element, config, 8);
    }
}
