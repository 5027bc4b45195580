package io;

import analytics.events.AnalyticsEvent;

/**
 * Makes a plain event, named and without properties, for the screens' open/back/tap events.
 */
public final class EventFactory {
    public static AnalyticsEvent create(String name) {
        return new AnalyticsEvent(name);
    }
}
