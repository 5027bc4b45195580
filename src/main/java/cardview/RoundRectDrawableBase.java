/*
 * Draws a filled rounded rectangle whose colour, alpha and filter all live in one paint.
 * onBoundsChange copies the bounds into a float rectangle for drawing and an int rectangle for the
 * outline, so draw and getOutline share the same shape and radius.
 */
package cardview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A solid rounded rectangle in one colour (as CardView's background drawable); subclasses read
 * its paint, bounds, radius and outline rectangle.
 */
public abstract class RoundRectDrawableBase extends Drawable {
    /**
     * Anti-aliasing smooths the curved corners, and dithering smooths colour steps.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final RectF bounds = new RectF();
    public final Rect outlineRect = new Rect();
    public float radius;

    public RoundRectDrawableBase(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setRadius(float radius) {
        // An unchanged radius returns early, so repeated calls trigger no redraw.
        if (radius == this.radius) {
            return;
        }
        this.radius = radius;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect b) {
        super.onBoundsChange(b);
        // The float copy is needed because drawRoundRect takes a RectF.
        bounds.set(b.left, b.top, b.right, b.bottom);
        outlineRect.set(b);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(outlineRect, radius);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported translucent for every colour and alpha, so the drawable is never treated as
        // fully opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
