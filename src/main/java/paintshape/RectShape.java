/*
 * Forwards its paint and style, with the constant 8, to WhereClause and adds nothing else.
 */
package paintshape;

import android.graphics.Paint;

import drawing.WhereClause;
import style.ShapeStyle;

public final class RectShape extends WhereClause {

  public RectShape(Paint paint, ShapeStyle config) {
    super(paint, config, 8);
  }
}
