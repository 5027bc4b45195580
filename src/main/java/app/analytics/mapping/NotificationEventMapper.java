/*
 * Maps the two offer-notification open actions and the disable-all-notifications action to their
 * analytics event ids. Any other id, including other notification actions, throws with the id
 * attached, so callers must handle the exception for actions this mapper does not cover.
 */
package app.analytics.mapping;

import com.galnobex.R;
import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

public final class NotificationEventMapper implements ActionEventMapper {

    @Override
    public int map(int tmActionResId) throws UnableToMapEventException {
        if (tmActionResId == R.string.tm_action_open_new_offers)
            return R.string.fbase_event_open_new_offers_notification;
        if (tmActionResId == R.string.tm_action_open_pinned_offers)
            return R.string.fbase_event_open_pinned_offers_notification;
        if (tmActionResId == R.string.tm_action_disable_all_notifications)
            return R.string.fbase_event_disable_all_notifications;
        throw new UnableToMapEventException(tmActionResId);
    }

}
