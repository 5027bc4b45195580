/*
 * Rounded-rectangle drawable that can turn chosen corners square. The constructor decodes a bit
 * mask into four per-corner flags. draw paints the inherited rounded shape and then covers each
 * flagged corner with a filled square, while buildPath traces the same shape so getOutline can
 * give shadows and clipping a matching outline. All three read the inherited bounds, radius and
 * paint, so they must agree after any change to those.
 */
package cardview;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class CornerRoundRectDrawable extends RoundRectDrawableBase {
    // A set flag draws that corner square instead of rounded.
    public boolean roundBottomLeft = false;
    public boolean roundBottomRight = false;
    public boolean roundTopLeft = false;
    public boolean roundTopRight = false;

    @Override
    public final void setColor(int color) {
        super.setColor(color);
    }

    @Override
    public final void setRadius(float radius) {
        super.setRadius(radius);
    }

    public CornerRoundRectDrawable(int color, float radius, int cornerFlags) {
        super(color, radius);
        // A clear bit sets the flag and makes that corner square; a set bit keeps it rounded.
        // Example: cornerFlags 3 squares only the two bottom corners.
        this.roundTopLeft = (cornerFlags & 1) == 0;
        this.roundTopRight = (cornerFlags & 2) == 0;
        this.roundBottomLeft = (cornerFlags & 4) == 0;
        this.roundBottomRight = (cornerFlags & 8) == 0;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The base draws the fully rounded shape first; each square below, 2*radius on a side,
        // fills the gap a rounded corner leaves. Example: bounds 0,0,100,50 and radius 8 give a
        // top-left square from 0,0 to 16,16.
        super.draw(canvas);
        boolean topLeft = this.roundTopLeft;
        Paint paint = this.paint;
        RectF bounds = this.bounds;
        if (topLeft) {
            RectF corner = new RectF();
            corner.left = bounds.left;
            corner.top = bounds.top;
            corner.right = bounds.left + (this.radius * 2.0f);
            corner.bottom = (this.radius * 2.0f) + bounds.top;
            canvas.drawRect(corner, paint);
        }
        if (this.roundTopRight) {
            RectF corner = new RectF();
            float right = bounds.right;
            float radius = this.radius;
            corner.left = right - (2.0f * radius);
            corner.top = bounds.top;
            corner.right = bounds.right;
            corner.bottom = (radius * 2.0f) + bounds.top;
            canvas.drawRect(corner, paint);
        }
        boolean bottomRight = this.roundBottomRight;
        if (bottomRight) {
            RectF corner = new RectF();
            float right = bounds.right;
            float radius = this.radius;
            corner.left = right - (2.0f * radius);
            corner.top = bounds.bottom - (2.0f * radius);
            corner.right = bounds.right;
            corner.bottom = bounds.bottom;
            canvas.drawRect(corner, paint);
        }
        if (this.roundBottomLeft) {
            RectF corner = new RectF();
            corner.left = bounds.left;
            corner.top = bounds.bottom - (this.radius * 2.0f);
            corner.right = (this.radius * 2.0f) + bounds.left;
            corner.bottom = bounds.bottom;
            canvas.drawRect(corner, paint);
        }
    }

    public final Path buildPath() {
        Path path = new Path();
        RectF bounds = this.bounds;
        // Traced clockwise from the middle of the left edge. A square corner runs straight to the
        // corner point, and a rounded one arcs 90 degrees inside a 2*radius box, starting at 180,
        // 270, 0 and 90 degrees for top-left, top-right, bottom-right and bottom-left.
        path.moveTo(bounds.left, (bounds.top + bounds.bottom) / 2.0f);
        path.lineTo(bounds.left, bounds.top + this.radius);
        if (this.roundTopLeft) {
            path.lineTo(bounds.left, bounds.top);
        } else {
            RectF arcRect = new RectF(bounds.left, bounds.top, bounds.left + (this.radius * 2.0f), bounds.top + (this.radius * 2.0f));
            path.arcTo(arcRect, 180.0f, 90.0f);
        }
        path.lineTo(bounds.right - this.radius, bounds.top);
        if (this.roundTopRight) {
            path.lineTo(bounds.right, bounds.top);
        } else {
            RectF arcRect = new RectF(bounds.right - (this.radius * 2.0f), bounds.top, bounds.right, bounds.top + (this.radius * 2.0f));
            path.arcTo(arcRect, 270.0f, 90.0f);
        }
        path.lineTo(bounds.right, bounds.bottom - this.radius);
        if (this.roundBottomRight) {
            path.lineTo(bounds.right, bounds.bottom);
        } else {
            RectF arcRect = new RectF(bounds.right - (this.radius * 2.0f), bounds.bottom - (this.radius * 2.0f), bounds.right, bounds.bottom);
            path.arcTo(arcRect, 0.0f, 90.0f);
        }
        path.lineTo(bounds.left + this.radius, bounds.bottom);
        if (this.roundBottomLeft) {
            path.lineTo(bounds.left, bounds.bottom);
        } else {
            RectF arcRect = new RectF(bounds.left, bounds.bottom - (this.radius * 2.0f), bounds.left + (this.radius * 2.0f), bounds.bottom);
            path.arcTo(arcRect, 90.0f, 90.0f);
        }
        path.close();
        return path;
    }

    @Override
    public final void getOutline(Outline outline) {
        // setConvexPath needs a convex path; otherwise the outline falls back to a fully rounded
        // rectangle on the inherited outline rect, and the square corners are lost. The path is
        // built twice, once to test it and once to set it.
        if (buildPath().isConvex()) {
            outline.setConvexPath(buildPath());
        } else {
            outline.setRoundRect(this.outlineRect, this.radius);
        }
    }
}
