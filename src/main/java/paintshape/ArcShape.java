/*
 * Passes its paint and style, with the fixed value 8, to WhereClause.
 */
package paintshape;

import android.graphics.Paint;

import drawing.WhereClause;
import style.ShapeStyle;

public final class ArcShape extends WhereClause {

  public ArcShape(Paint paint, ShapeStyle config) {
    super(paint, config, 8);
  }
}
