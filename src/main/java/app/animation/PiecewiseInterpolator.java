/*
 * Maps an input in [0, 1] onto a table of evenly spaced samples. The constructor fixes the spacing
 * between samples, and getInterpolation finds the segment that holds the input and the input's
 * fraction within it. The segment's end samples and that fraction go to e_2.c to produce the
 * result. Inputs at or beyond either end return 1 or 0 without reading the table.
 */
package app.animation;

import android.view.animation.Interpolator;

import androidx.datastore.preferences.protobuf.e_2;

// Interpolates between evenly spaced sample values
public abstract class PiecewiseInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // Needs at least two samples. With five values the step is 1/4 = 0.25, so sample i sits at
        // input i * 0.25.
        this.step = 1.0f / ((float) (values.length - 1));
    }

    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // The segment index is floor((n - 1) * input), capped at n - 2 so that min + 1 stays in
        // range. For n = 5 and input 0.6, 4 * 0.6 = 2.4 gives index 2.
        int min = Math.min((int) (((float) (values.length - 1)) * input), values.length - 2);
        float step = this.step;
        float startValue = this.values[min];
        // The fraction is the input's offset from the segment start, divided by the step. For
        // input 0.6 and index 2: (0.6 - 0.5) / 0.25 = 0.4.
        return e_2.c(this.values[min + 1], startValue, (input - (((float) min) * step)) / step, startValue);
    }
}
