// Stand-in for PageIndicatorView's draw state (its name is not shown): the latest animation value com/rd/a_2 stores for drawing.
package draw;

import value.AnimationValue;

public final class Drawer {
    public AnimationValue value;
}
