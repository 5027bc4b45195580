// Stand-in for MPAndroidChart's IndexAxisValueFormatter (not served): the label at a whole-number index.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= mValues.size() || index != (int) value ? "" : mValues.get(index);
    }
}
