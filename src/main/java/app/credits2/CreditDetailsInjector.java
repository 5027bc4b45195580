/*
 * Contract the fragment component is cast to, so it can inject CreditDetailsFragment dependencies.
 */
package app.credits2;

import com.galnobex.credits.details.ui.CreditDetailsFragment;

public interface CreditDetailsInjector
{
	void injectCreditDetailsFragment(CreditDetailsFragment fragment);
}
