// Stand-in for PageIndicatorView's model under its renamed name: the indicator com/rd/a_2 creates on first access, and its draw state.
package model;

import draw.Drawer;
import indicator.Indicator;

public final class IndicatorModel {
    public Indicator indicator;
    public final Drawer drawer = new Drawer();
}
