// Stand-in for MPAndroidChart's Transformer (not served): maps chart values to pixels of the content area and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Transformer {
    private final Matrix mMatrix = new Matrix();
    private final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Values from xMin over deltaX and yMin over deltaY fill the content area, y growing upwards. */
    public void prepareMatrix(float xChartMin, float deltaX, float deltaY, float yChartMin, boolean inverted) {
        RectF content = mViewPortHandler.getContentRect();
        float scaleX = deltaX == 0 ? 0 : content.width() / deltaX;
        float scaleY = deltaY == 0 ? 0 : content.height() / deltaY;
        mMatrix.reset();
        mMatrix.postTranslate(-xChartMin, -yChartMin);
        mMatrix.postScale(scaleX, inverted ? scaleY : -scaleY);
        mMatrix.postTranslate(content.left, inverted ? content.top : content.bottom);
    }

    public void pointValuesToPixel(float[] points) {
        mMatrix.mapPoints(points);
    }

    public void rectValueToPixel(RectF rect) {
        mMatrix.mapRect(rect);
    }

    public float[] pixelsToValue(float x, float y) {
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }
}
