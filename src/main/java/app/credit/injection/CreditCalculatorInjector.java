/*
 * Declares the single injection method that HiltInjectableFragment calls on attach to inject a
 * CreditCalculatorFragment.
 */
package app.credit.injection;

import com.galnobex.credits.apply.calculator.ui.CreditCalculatorFragment;

public interface CreditCalculatorInjector {
    void inject(CreditCalculatorFragment creditCalculatorFragment);
}
