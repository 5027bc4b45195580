// Stand-in for MPAndroidChart's AxisBase (not served): range, label positions, grid and limit lines of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mDrawLimitLineBehindData;
    protected float mSpaceMin;
    protected float mSpaceMax;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMaximum;
    public float mAxisMinimum;
    public float mAxisRange;
    /** The values labels are drawn at, set by computeAxisValues. */
    public float[] mEntries = new float[0];
    public int mDecimals;

    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter != null) return mAxisValueFormatter;
        DecimalFormat format = new DecimalFormat("###,###,###,##0" + (mDecimals > 0 ? "." + "0".repeat(mDecimals) : ""));
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return format.format(value);
            }
        };
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float dp) {
        mGridLineWidth = Utils.convertDpToPixel(dp);
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLineBehindData;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLineBehindData = enabled;
    }

    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    /** Takes the data range unless a minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** Label positions: labelCount evenly spread when forced, else round steps no finer than the granularity. */
    public void computeAxisValues() {
        float min = mAxisMinimum, max = mAxisMaximum;
        double range = Math.abs(max - min);
        if (mLabelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mEntries = new float[0];
            return;
        }
        double interval;
        if (mForceLabels) {
            interval = range / (mLabelCount - 1);
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) mEntries[i] = (float) (min + i * interval);
        } else {
            interval = roundToNextSignificant(range / mLabelCount);
            if (mGranularityEnabled && interval < mGranularity) interval = mGranularity;
            double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
            if ((int) (interval / magnitude) > 5) interval = Math.floor(10 * magnitude);
            double first = Math.ceil(min / interval) * interval;
            int n = 0;
            for (double f = first; f <= max + interval * 1e-6; f += interval) n++;
            mEntries = new float[n];
            for (int i = 0; i < n; i++) mEntries[i] = (float) (first + i * interval);
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0) return 0;
        float d = (float) Math.ceil(Math.log10(Math.abs(number)));
        double magnitude = Math.pow(10, 1 - (int) d);
        return Math.round(number * magnitude) / magnitude;
    }
}
