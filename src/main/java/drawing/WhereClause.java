package drawing;

import android.graphics.Paint;

import style.ShapeStyle;

/** Base of the painted shapes: the paint, the style and the shape's flags. */
public class WhereClause {
    public final Paint paint;
    public final ShapeStyle style;
    public final int flags;

    public WhereClause(Paint paint, ShapeStyle style, int flags) {
        this.paint = paint;
        this.style = style;
        this.flags = flags;
    }

    public WhereClause(Paint paint, ShapeStyle style) {
        this(paint, style, 0);
    }
}
