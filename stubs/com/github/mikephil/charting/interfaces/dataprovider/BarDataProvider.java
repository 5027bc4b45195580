// Stand-in for MPAndroidChart's BarDataProvider (not served): what the bar renderer reads of the chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {
    BarData getBarData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);

    boolean isDrawBarShadowEnabled();
}
