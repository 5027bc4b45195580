/*
 * Injects dependencies into the given LorviLioCalculatorFragment; called once per instance from
 * CalculatorFragmentBase.onAttach.
 */
package app.support;

import com.galnobex.credits.back_in_time.apply.ui.LorviLioCalculatorFragment;

public interface CalculatorFragmentInjector {
        void inject(LorviLioCalculatorFragment fragment);

}
