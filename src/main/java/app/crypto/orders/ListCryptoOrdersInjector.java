/*
 * Contract the fragment component is cast to for injecting ListCryptoOrdersFragment.
 */
package app.crypto.orders;

import com.galnobex.crypto_currencies.orders.ListCryptoOrdersFragment;

public interface ListCryptoOrdersInjector
{
	void injectListCryptoOrdersFragment(ListCryptoOrdersFragment fragment);
}
