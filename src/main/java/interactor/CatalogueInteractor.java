/*
 * Sends catalogue page events to analytics. Each call takes the event name from a string resource
 * and attaches the catalogue's id, retailer id and category, plus the page position.
 */
package interactor;

import android.content.Context;

import analytics.events.AnalyticsEvent;
import analytics.events.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;

import cataloguemodel.Catalogue;
import cataloguetracking.CatalogueTracker;

/**
 * Tracks the catalogue screen's page events with the catalogue's id, category and retailer.
 */
public final class CatalogueInteractor implements CatalogueTracker {
    public final Context context;
    public final Catalogue catalogue;

    public CatalogueInteractor(Context context, Catalogue catalogue) {
        this.context = context;
        this.catalogue = catalogue;
    }

    @Override
    public void trackEvent(int eventNameResId, int position) {
        // A new map is built on each call, so one event's properties never carry over into the
        // next.
        Map<String, Object> properties = new HashMap<>();
        properties.put("id", catalogue.getId());
        properties.put("retailer_id", catalogue.getRetailerId());
        properties.put("category", catalogue.getCategory());
        // Unlike the other values, the position is stored as text; for example, 3 becomes "3".
        properties.put("index", String.valueOf(position));
        AnalyticsLogger.logEvent(new AnalyticsEvent(context.getString(eventNameResId), properties));
    }
}
