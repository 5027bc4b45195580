/*
 * Draws bar-chart data sets with rounded top corners in place of the library's square bars.
 * drawDataSet paints optional full-height shadows per entry, then feeds the data set into its
 * BarBuffer, converts the buffer to pixels and draws one path per bar built by roundRect. The
 * radius set through setRadius is shared by shadows and bars; until set it is 0 and corners come
 * out square.
 */
package com.galnobex.ui.expenses;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RoundedBarChartRender extends BarChartRenderer {

    // set symmetric radius just to make calculation easier. actually you can
    // define indivisually.
    private int mRadius;

    /**
     * Reused for every shadow rectangle, so no RectF is allocated per entry.
     */
    private RectF mBarShadowRectBuffer = new RectF();

    public RoundedBarChartRender(BarDataProvider chart, ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

        // Builds the per-data-set bar buffers that drawDataSet indexes; drawDataSet still returns
        // early if they are missing.
        initBuffers();
    }

    /**
     * Builds a closed outline of rect with each corner either curved or square, as the four flags
     * choose. Radii are clamped to 0 and to half the width or height so the straight edges never
     * go negative: for a 20 px wide, 100 px tall rect with radius 15, rx becomes 10, ry stays 15,
     * widthMinusCorners is 0 and heightMinusCorners is 70.
     */
    private Path roundRect(RectF rect, float rx, float ry, boolean tl,
                           boolean tr, boolean br, boolean bl) {
        float top = rect.top;
        float left = rect.left;
        float right = rect.right;
        float bottom = rect.bottom;
        Path path = new Path();
        if (rx < 0)
            rx = 0;
        if (ry < 0)
            ry = 0;
        float width = right - left;
        float height = bottom - top;
        if (rx > width / 2)
            rx = width / 2;
        if (ry > height / 2)
            ry = height / 2;
        float widthMinusCorners = (width - (2 * rx));
        float heightMinusCorners = (height - (2 * ry));

        // The path starts on the right edge one ry below the top and runs counterclockwise around
        // the rect. Every step is relative, so each corner, curved or square, must move exactly rx
        // and ry for the outline to end back at its start.
        path.moveTo(right, top + ry);
        if (tr)
            path.rQuadTo(0, -ry, -rx, -ry);// top-right corner
        else {
            path.rLineTo(0, -ry);
            path.rLineTo(-rx, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        if (tl)
            path.rQuadTo(-rx, 0, -rx, ry); // top-left corner
        else {
            path.rLineTo(-rx, 0);
            path.rLineTo(0, ry);
        }
        path.rLineTo(0, heightMinusCorners);

        if (bl)
            path.rQuadTo(0, ry, rx, ry);// bottom-left corner
        else {
            path.rLineTo(0, ry);
            path.rLineTo(rx, 0);
        }

        path.rLineTo(widthMinusCorners, 0);
        if (br)
            path.rQuadTo(rx, 0, rx, -ry); // bottom-right corner
        else {
            path.rLineTo(rx, 0);
            path.rLineTo(0, -ry);
        }

        path.rLineTo(0, -heightMinusCorners);

        path.close();// Given close, last lineto can be removed.

        return path;
    }

    @Override
    public void drawDataSet(Canvas c,
                               IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils
                .convertDpToPixel(dataSet.getBarBorderWidth()));

        // draw the shadow
        mShadowPaint.setColor(dataSet.getBarShadowColor());

        if (mChart.isDrawBarShadowEnabled()) {
            // draw the shadow
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            // Shadows span one bar width centred on each entry's x value, in chart units before
            // transforming.
            float barWidthHalf = mChart.getBarData().getBarWidth() / 2.0f;
            float x;

            for (int j = 0, count = Math.min((int) Math.ceil(dataSet.getEntryCount() * 1.0f), dataSet.getEntryCount());
                 j < count; j++) {

                BarEntry e = dataSet.getEntryForIndex(j);

                // Set the x-position of the shadow
                x = e.getX();
                mBarShadowRectBuffer.left = x - barWidthHalf;
                mBarShadowRectBuffer.right = x + barWidthHalf;

                trans.rectValueToPixel(mBarShadowRectBuffer);

                // Entries whose shadow ends left of the content are skipped; the first one
                // starting past the right edge ends the loop, relying on entries being ordered by
                // x.
                if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left))
                    break;

                // Stretch the shadow over the whole content height
                mBarShadowRectBuffer.top = mViewPortHandler.getContentRect().top;
                // Only left and right come from the transform; top and bottom are replaced so the
                // shadow fills the content height.
                mBarShadowRectBuffer.bottom = mViewPortHandler.getContentRect().bottom;
                c.drawRoundRect(mBarShadowRectBuffer, mRadius, mRadius, mShadowPaint);
            }
        }

        if (mBarBuffers == null)
            return;

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        if (buffer == null)
            return;

        buffer.setPhases(1f, 1f);

        mChart.isInverted(dataSet.getAxisDependency());
        buffer.setInverted(false);

        buffer.setBarWidth(mChart.getBarData().getBarWidth());

        // feed writes four floats per entry into buffer.buffer in value space; pointValuesToPixel
        // then converts them in place to pixels.
        buffer.feed(dataSet);

        trans.pointValuesToPixel(buffer.buffer);

        // With one color the paint is set once outside the loop; with several, each bar resets it.
        final boolean isSingleColor = dataSet.getColors().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        // buffer.buffer holds four floats per bar: left, top, right, bottom. The color index is
        // therefore j / 4.
        for (int j = 0; j < buffer.buffer.length; j += 4) {
            // Same culling as the shadows but on pixel edges: j + 2 is the right edge, j the left;
            // returning stops drawing further bars of this data set.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                return;

            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                mRenderPaint.setColor(dataSet.getColor(j / 4));
            }

            if (dataSet.getGradientColor() != null) {
                final GradientColor grad = dataSet.getGradientColor();
                // The gradient runs vertically from the bar's bottom (start color) to its top (end
                // color), so a new shader is built per bar from that bar's own coordinates.
                mRenderPaint.setShader(
                        new LinearGradient(buffer.buffer[j], buffer.buffer[j+3],
                                buffer.buffer[j], buffer.buffer[j+1],
                                grad.getStartColor(), grad.getEndColor(),
                                Shader.TileMode.MIRROR));
            }

            RectF rect = new RectF(buffer.buffer[j],
                    buffer.buffer[j + 1], buffer.buffer[j + 2],
                    buffer.buffer[j + 3]);

            // only the top corners are rounded
            c.drawPath(roundRect(rect, mRadius, mRadius,
                    true, true, false,
                    false),mRenderPaint);
        }

    }

    /**
     * Sets the corner radius in pixels for both shadows and bars; it applies from the next draw.
     */
    public void setRadius(int i) {
        this.mRadius = i;
    }
}
