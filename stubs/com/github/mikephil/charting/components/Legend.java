// Stand-in for MPAndroidChart's Legend (not served); this stand-in does not draw it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
