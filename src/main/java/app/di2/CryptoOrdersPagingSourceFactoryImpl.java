/*
 * Creates a crypto-orders paging source on each call from the fragment component's API, the app's
 * error mapper and the given string.
 */
package app.di2;

import crypto.orders.CryptoOrdersPagingSource;
import crypto.orders.CryptoOrdersPagingSourceFactory;

public final class CryptoOrdersPagingSourceFactoryImpl implements CryptoOrdersPagingSourceFactory {
    public final FragmentComponentImpl.SwitchingProvider parent;

    public CryptoOrdersPagingSourceFactoryImpl(FragmentComponentImpl.SwitchingProvider parent) {
        this.parent = parent;
    }

    @Override
    public CryptoOrdersPagingSource createPagingSource(String value) {
        // The string is passed through unchanged as the last constructor argument.
        return new CryptoOrdersPagingSource(
                this.parent.fragmentComponent.cryptoOrdersApiProvider.get(),
                this.parent.appComponent.errorMapperProvider.get(), value);
    }
}
