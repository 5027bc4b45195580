/*
 * Adds to WhereClause its own anti-aliased stroke paint, separate from the supplied paint, with
 * its width and color not set here.
 */
package paintshape;

import android.graphics.Paint;

import drawing.WhereClause;
import style.ShapeStyle;

public final class OutlineShape extends WhereClause {

  public final Paint outlinePaint;

  public OutlineShape(Paint paint, ShapeStyle config) {
    super(paint, config, 8);

    outlinePaint = new Paint();
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setAntiAlias(true);
  }

}
