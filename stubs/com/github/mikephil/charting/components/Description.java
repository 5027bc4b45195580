// Stand-in for MPAndroidChart's Description (not served); this stand-in does not draw it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
