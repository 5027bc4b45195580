/*
 * Creates a list-crypto-orders view model on each call from the fragment component's orders
 * repository and the given string.
 */
package app.di2;

import app.crypto.orders.ListCryptoOrdersViewModel;
import app.crypto.orders.ListCryptoOrdersViewModelFactory2;

public final class ListCryptoOrdersViewModelFactoryImpl implements ListCryptoOrdersViewModelFactory2 {
    public final FragmentComponentImpl.SwitchingProvider parent;

    public ListCryptoOrdersViewModelFactoryImpl(FragmentComponentImpl.SwitchingProvider parent) {
        this.parent = parent;
    }

    /**
     * Each call returns a new view model. Only the repository comes from a provider.
     */
    @Override
    public ListCryptoOrdersViewModel create(String value) {
        return new ListCryptoOrdersViewModel(this.parent.fragmentComponent.cryptoOrdersRepositoryProvider.get(), value);
    }
}
