/*
 * The calls the catalogue screen makes into its presenter, from loading through page changes to
 * teardown.
 */
package cataloguecontract;

import cataloguemodel.Catalogue;

/**
 * The catalogue screen's presenter.
 */
public interface CatalogueActions {
    void onCatalogueLoaded(Catalogue catalogue);

    void onCatalogueClosed();

    void onDestroy();

    void onPageSelected(int position);
}
