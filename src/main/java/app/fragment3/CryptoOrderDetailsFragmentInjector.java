package app.fragment3;

import com.galnobex.crypto_currencies.orders.details.ui.CryptoOrderDetailsFragment;

/**
 * Implemented by the generated component; CydeTo casts its component to this type to inject.
 */
public interface CryptoOrderDetailsFragmentInjector {

    void injectCryptoOrderDetailsFragment(CryptoOrderDetailsFragment cryptoOrderDetailsFragment);
}
