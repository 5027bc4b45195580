// Stand-in for MPAndroidChart's Entry (not served): one x/y value.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;
    private final float x;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
