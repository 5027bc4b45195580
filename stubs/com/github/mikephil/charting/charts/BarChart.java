// Stand-in for MPAndroidChart's BarChart (not served): draws the bars through its renderer with grid
// lines, limit lines and axis labels, and reports a tapped bar to its listener. Zooming, dragging,
// the grid background, the description, the legend and value labels are not part of this stand-in.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View implements BarDataProvider {
    private BarData mData;
    private final ChartAnimator mAnimator;
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private BarChartRenderer mRenderer;
    private final Description mDescription;
    private final Legend mLegend;
    private final XAxis mXAxis;
    private final YAxis mAxisLeft;
    private final YAxis mAxisRight;
    private boolean mDrawBarShadow;
    private boolean mFitBars;
    private float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight[] mIndicesToHighlight;
    private Highlight mLastHighlighted;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.init(context);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mDescription = new Description();
        mLegend = new Legend();
        // Nothing here sets the x axis's spaceMin, so its range is the bare data range unless
        // setFitBars widens it; the library's BarChart gives its x axis a space of 0.5 on each
        // side.
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** Widens the x range by half a bar on each side so that the outer bars are not cut. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setExtraLeftOffset(float dp) {
        mExtraLeftOffset = Utils.convertDpToPixel(dp);
    }

    public void setExtraTopOffset(float dp) {
        mExtraTopOffset = Utils.convertDpToPixel(dp);
    }

    public void setExtraRightOffset(float dp) {
        mExtraRightOffset = Utils.convertDpToPixel(dp);
    }

    public void setExtraBottomOffset(float dp) {
        mExtraBottomOffset = Utils.convertDpToPixel(dp);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public BarData getData() {
        return mData;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        mIndicesToHighlight = null;
        mLastHighlighted = null;
        if (mRenderer != null) mRenderer.initBuffers();
        invalidate();
    }

    public BarChartRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // Always false in this stub, and onDraw also prepares both matrices as not inverted, so an
        // inverted y axis is never honoured; the library returns the isInverted setting of the
        // matching axis.
        return false;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** The first highlight is the one a second tap on the same bar clears. */
    public void setLastHighlighted(Highlight[] highs) {
        mLastHighlighted = highs == null || highs.length == 0 ? null : highs[0];
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        setLastHighlighted(highs);
        invalidate();
    }

    /** Selects the bar of high (null or a missing bar clears the selection) and tells the listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        setLastHighlighted(mIndicesToHighlight);
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    /** The bar whose x is nearest to the touched x. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        // Any tap with data picks the bar nearest in x, however far away it is; the library's bar
        // highlighter returns null when that bar's pixel distance exceeds the chart's maximum
        // highlight distance.
        float value = mLeftAxisTransformer.pixelsToValue(x, y)[0];
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float distance = Math.abs(e.getX() - value);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    /** A tap selects the nearest bar; tapping the last selected bar again clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return super.onTouchEvent(event);
        // Every ACTION_UP counts as a tap here, even after the finger has moved; the library
        // highlights only on a single tap that its gesture detector recognises.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h == null || h.equalTo(mLastHighlighted)) {
                highlightValue(null, true);
                mLastHighlighted = null;
            } else {
                highlightValue(h, true);
                mLastHighlighted = h;
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        mPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float v : axis.mEntries) width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        return width + axis.getXOffset() * 2f;
    }

    private float textHeight(AxisBase axis) {
        mPaint.setTextSize(axis.getTextSize());
        return -mPaint.getFontMetrics().ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) return;
        float[] bounds = mData.getBounds();
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        mXAxis.calculate(bounds[0] - half, bounds[1] + half);
        // Both y axes get the one shared range taken from all data sets; the library gives each
        // axis the range of only the data sets bound to that axis.
        mAxisLeft.calculate(bounds[2], bounds[3]);
        mAxisRight.calculate(bounds[2], bounds[3]);
        mXAxis.computeAxisValues();
        mAxisLeft.computeAxisValues();
        mAxisRight.computeAxisValues();

        float minOffset = Utils.convertDpToPixel(15f);
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xRoom = xLabels ? textHeight(mXAxis) + mXAxis.getYOffset() : 0f;
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, mExtraLeftOffset + labelWidth(mAxisLeft)),
                Math.max(minOffset, mExtraTopOffset + (bottom ? 0f : xRoom)),
                Math.max(minOffset, mExtraRightOffset + labelWidth(mAxisRight)),
                Math.max(minOffset, mExtraBottomOffset + (bottom ? xRoom : 0f)));
        mLeftAxisTransformer.prepareMatrix(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum, false);
        mRightAxisTransformer.prepareMatrix(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum, false);
        android.graphics.RectF content = mViewPortHandler.getContentRect();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            for (float v : mXAxis.mEntries) {
                float px = toPixel(mLeftAxisTransformer, v, 0f)[0];
                canvas.drawLine(px, content.top, px, content.bottom, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            mPaint.setColor(axis.getGridColor());
            mPaint.setStrokeWidth(axis.getGridLineWidth());
            for (float v : axis.mEntries) {
                float py = toPixel(getTransformer(axis.getAxisDependency()), 0f, v)[1];
                canvas.drawLine(content.left, py, content.right, py, mPaint);
            }
        }
        drawLimitLines(canvas, true);
        mRenderer.drawData(canvas);
        drawLimitLines(canvas, false);

        // Axis lines are drawn after the data here, so they lie on top of the bars, always gray
        // and 1 px wide; the library draws them before the data, in each axis's own axis-line
        // color and width.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(1f);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        if (xLabels) {
            float height = textHeight(mXAxis);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? content.bottom + mXAxis.getYOffset() + height : content.top - mXAxis.getYOffset();
            for (float v : mXAxis.mEntries) {
                float px = toPixel(mLeftAxisTransformer, v, 0f)[0];
                if (px < content.left - 1 || px > content.right + 1) continue;
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v), px, y, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            boolean left = axis == mAxisLeft;
            float height = textHeight(axis);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - axis.getXOffset() : content.right + axis.getXOffset();
            for (float v : axis.mEntries) {
                float py = toPixel(getTransformer(axis.getAxisDependency()), 0f, v)[1];
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, py + height / 2.5f + axis.getYOffset(), mPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        android.graphics.RectF content = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        for (AxisBase axis : new AxisBase[]{mXAxis, mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) continue;
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) continue;
                mPaint.setColor(line.getLineColor());
                mPaint.setStrokeWidth(line.getLineWidth());
                mPaint.setPathEffect(line.getDashPathEffect());
                if (axis == mXAxis) {
                    float px = toPixel(mLeftAxisTransformer, line.getLimit(), 0f)[0];
                    canvas.drawLine(px, content.top, px, content.bottom, mPaint);
                } else {
                    float py = toPixel(getTransformer(((YAxis) axis).getAxisDependency()), 0f, line.getLimit())[1];
                    canvas.drawLine(content.left, py, content.right, py, mPaint);
                }
            }
        }
        mPaint.setPathEffect(null);
    }

    private static float[] toPixel(Transformer transformer, float x, float y) {
        float[] point = {x, y};
        transformer.pointValuesToPixel(point);
        return point;
    }
}
