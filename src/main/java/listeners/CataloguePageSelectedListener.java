package listeners;

import com.galnobex.ui.save.news.catalogue.view.CatalogueActivity;

import flipper.OnPageSelectedListener;

/**
 * Hands the catalogue flipper's page changes to the catalogue screen's presenter.
 */
public final class CataloguePageSelectedListener implements OnPageSelectedListener {
    public final CatalogueActivity activity;

    public CataloguePageSelectedListener(CatalogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.presenter.onPageSelected(position);
    }
}
