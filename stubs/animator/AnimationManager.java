// Stand-in for PageIndicatorView's animation manager under its renamed name: built from the indicator and the value listener com/rd/a_2 gives it.
package animator;

import controller.ValueController;
import indicator.Indicator;

public final class AnimationManager {
    public final Indicator indicator;
    public final ValueController.UpdateListener listener;

    public AnimationManager(Indicator indicator, ValueController.UpdateListener listener) {
        this.indicator = indicator;
        this.listener = listener;
    }
}
