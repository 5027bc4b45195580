package analytics.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Logged when the shield screen blocks the app for a missing screen lock; it carries when that
 * happened and when the "why we need this" page was last opened (null if never).
 */
public final class ScreenLockNotSetEvent extends AnalyticsEvent {
    public final EventDate date;
    public final EventDate whyWeNeedThisOpened;

    public ScreenLockNotSetEvent(EventDate date, EventDate whyWeNeedThisOpened) {
        super("Screen Lock Not Set");
        this.date = date;
        this.whyWeNeedThisOpened = whyWeNeedThisOpened;
    }

    @Override
    public Map<String, Object> getProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("date_screen_lock_not_set", date != null ? date : new EventDate());
        properties.put("date_why_we_need_this_opened", whyWeNeedThisOpened);
        return properties;
    }
}
