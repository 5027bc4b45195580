package fragments;

import com.galnobex.crypto_currencies.dashboard.ui.CryptoCurrenciesDashboardFragment;

/** Injector of the crypto dashboard; the fragment graph implements it. */
public interface CryptoDashboardInjector {
    void injectCryptoCurrenciesDashboardFragment(CryptoCurrenciesDashboardFragment fragment);
}
