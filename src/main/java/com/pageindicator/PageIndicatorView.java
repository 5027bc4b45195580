/*
 * Draws one circle per page, filled at the selected index and outlined elsewhere, each centred in
 * a slot four radii wide.
 */
package com.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots for the pages of a pager, the selected one filled. Written here because the page indicator
 * library the layouts name is not served.
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius is 4dp in pixels; at density 2 it is 8px.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(radius / 2);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // The width depends on count, so a new count needs a new layout, while a new selection
        // only needs a redraw.
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public void setSelected(int position) {
        setSelection(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For count 3 at density 2, the width is 3·4·8 = 96px and the height 24px, each plus
        // padding; resolveSize lets the parent's spec cap or fix them.
        int width = (int) (count * 4 * radius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (3 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selection ? Paint.Style.FILL : Paint.Style.STROKE);
            // Centres fall at 2, 6, 10… radii from the left padding, which is 16, 48 and 80px in
            // that example; a selection outside 0..count-1 fills no dot.
            canvas.drawCircle(getPaddingLeft() + (4 * i + 2) * radius, y, radius, paint);
        }
    }
}
