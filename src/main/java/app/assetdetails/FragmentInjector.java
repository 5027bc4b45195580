package app.assetdetails;

import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsFragment;

/**
 * CydeTo casts its generated component to this type to inject the asset details fragment.
 */
public interface FragmentInjector {
    void injectFragment(CryptoAssetDetailsFragment cryptoAssetDetailsFragment);
}
