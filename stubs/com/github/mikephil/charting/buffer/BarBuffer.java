// Stand-in for MPAndroidChart's BarBuffer (not served): left, top, right, bottom of every bar, in values.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** Bars grow from 0 by phaseY; only the first phaseX part of the entries is taken. */
    public void feed(IBarDataSet data) {
        float size = Math.min(data.getEntryCount() * phaseX, buffer.length / 4f);
        float half = mBarWidth / 2f;
        int index = 0;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY();
            float top = (mInverted ? y <= 0 : y >= 0) ? y : 0;
            float bottom = (mInverted ? y >= 0 : y <= 0) ? y : 0;
            if (top > 0) top *= phaseY;
            else bottom *= phaseY;
            buffer[index++] = e.getX() - half;
            buffer[index++] = top;
            buffer[index++] = e.getX() + half;
            buffer[index++] = bottom;
        }
    }
}
