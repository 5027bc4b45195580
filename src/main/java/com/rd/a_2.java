/*
 * Keeps an indicator model and an animation manager. Each new animation value is stored in the
 * model's drawer, and then the page indicator view is asked to redraw.
 */
package com.rd;

import animator.AnimationManager;
import controller.ValueController;
import indicator.Indicator;
import model.IndicatorModel;
import value.AnimationValue;

public final class a_2 implements ValueController.UpdateListener {

    public final a_3 c;
    public final IndicatorModel a;
    public final AnimationManager b;

    /**
     * The manager receives the indicator from a(), so that object exists before any animation
     * runs.
     */
    public a_2(a_3 c) {
        this.c = c;
        a = new IndicatorModel();
        b = new AnimationManager(a(), this);
    }

    // Creates the indicator attributes on first access.
    public final Indicator a() {
        if (a.indicator == null) {
            a.indicator = new Indicator();
        }
        return a.indicator;
    }

    /**
     * When c is null, the value is still stored but no redraw is requested.
     */
    public final void b(AnimationValue value) {
        a.drawer.value = value;
        if (c != null) {
            ((PageIndicatorView) c).invalidate();
        }
    }

    public interface a_3 {
    }
}
