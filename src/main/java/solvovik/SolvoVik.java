/*
 * Catalogue presenter that attaches itself to its CatalogueActivity view, turns a loaded catalogue
 * into a sorted list of page image ids, and reports reading activity. onCatalogueLoaded must run
 * before onCatalogueClosed, which reads the stored catalogue. onPageSelected counts pages and
 * compares each position with the previous one, and onDestroy drops the view.
 */
package solvovik;

import android.melon.com.database.core.execution.DBOperationExecutor;
import android.melon.com.database.entity.RetailerEntity;
import android.melon.com.database.entity.news.Page;

import analytics.events.AnalyticsLogger;
import analytics.events.CatalogueOpened;
import analytics.events.CataloguePageViewedEvent;
import analytics.events.FirstTimeCatalogueOpened;
import analytics.events.LastTimeCatalogueOpenedEvent;

import app.db.operation.RetailerQueryById;

import com.galnobex.R;
import com.galnobex.ui.save.news.catalogue.view.CatalogueActivity;

import java.util.ArrayList;
import java.util.Collections;

import cataloguemodel.Catalogue;
import cataloguemodel.PageComparator;
import cataloguecontract.CatalogueActions;
import cataloguecontract.CatalogueView;
import cataloguetracking.CatalogueTracker;

/**
 * Implementation of {@code CatalogueActions}. Registers itself as the presenter of the
 * {@code CatalogueActivity} it is created with.
 **/

public final class SolvoVik implements CatalogueActions {

  public CatalogueView view;
  public Catalogue catalogue;
  /**
   * Incremented on every page selection, repeats included, and reported when the catalogue is
   * closed.
   */
  public int pageConsumedCount = 0;
  /**
   * Starts at -1 so the first selected page, even position 0, is tracked as a forward move.
   */
  public int lastPosition;
  public final CatalogueTracker tracker;

  /**
   * The view must be a CatalogueActivity, since the constructor casts it to set its presenter
   * field to this instance.
   */
  public SolvoVik(CatalogueView view, CatalogueTracker tracker) {
    this.view = view;
    lastPosition = -1;
    this.tracker = tracker;
    ((CatalogueActivity) view).presenter = this;
  }

  @Override
  public final void onCatalogueLoaded(Catalogue catalogue) {

    this.catalogue = catalogue;

    AnalyticsLogger.logValue(
            "Catalogues Opened Count", 1.0);
    AnalyticsLogger.logProperty(new FirstTimeCatalogueOpened(), true);
    AnalyticsLogger.logProperty(new LastTimeCatalogueOpenedEvent(), false);

    String retailerId = catalogue.getRetailerId();
    // Example: a null retailer id, or no matching row, leaves the entity null and the logged name
    // empty.
    RetailerEntity retailerEntity = retailerId == null ? null : (RetailerEntity) DBOperationExecutor.executeOperation(
            new RetailerQueryById(retailerId));

    String retailerName = retailerEntity != null ? retailerEntity.getName() : "";

    AnalyticsLogger.logEvent(new CatalogueOpened(catalogue.getId(),
            catalogue.getCategory(), retailerName));

    ArrayList<String> imageIds = new ArrayList<>();

    // Sorts the catalogue's own page list in place, so image ids follow the comparator's order.
    Collections.sort(catalogue.pages, new PageComparator());

    for (Page page : catalogue.pages) {
      imageIds.add(page.getImageId());
    }

    ((CatalogueActivity) view).showPages(imageIds);
    ((CatalogueActivity) view).updatePageTitle(1);
  }

  @Override
  public final void onCatalogueClosed() {
    AnalyticsLogger.logEvent(new CataloguePageViewedEvent(
            pageConsumedCount, catalogue.getId(), catalogue.getCategory(),
            catalogue.getRetailerId()));
  }

  @Override
  public final void onDestroy() {
    view = null;
  }

  @Override
  public final void onPageSelected(int position) {

    AnalyticsLogger.logIncrement(
            "Catalogue Pages Consumed Count");
    pageConsumedCount++;

    // Example: selecting 0, 1, then 1 again logs next, next, prev, since an equal position is not
    // greater.
    if (position > lastPosition) {
      tracker.trackEvent(R.string.fbase_event_news_catalogue_next_page, position);
    } else {
      tracker.trackEvent(R.string.fbase_event_news_catalogue_prev_page, position);
    }

    // Kept for the next comparison; the title shown is 1-based, so position 0 appears as page 1.
    lastPosition = position;
    ((CatalogueActivity) view).updatePageTitle(position + 1);
  }

}
