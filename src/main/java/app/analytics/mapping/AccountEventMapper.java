/*
 * Translates account-related action string resource ids into analytics event string resource ids,
 * as one implementation of ActionEventMapper. Each branch compares the input against one action id
 * and returns its paired event id, so only six action ids are recognised and any other id ends in
 * an exception rather than a default event.
 */
package app.analytics.mapping;

import com.galnobex.R;
import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

public final class AccountEventMapper implements ActionEventMapper {

    @Override
    public int map(int tmActionResId) throws UnableToMapEventException {
        if (tmActionResId == R.string.tm_action_confirm_edit_email)
            return R.string.fbase_event_edit_email;
        if (tmActionResId == R.string.tm_action_confirm_edit_birth_date)
            return R.string.fbase_event_edit_birth_date;
        if (tmActionResId == R.string.tm_action_sign_up_from_guest)
            return R.string.fbase_event_sign_up_from_guest;
        if (tmActionResId == R.string.tm_action_activate_hints)
            return R.string.fbase_event_activate_hints;
        if (tmActionResId == R.string.tm_action_share_with_friend)
            return R.string.fbase_event_share_phyre_tap;
        if (tmActionResId == R.string.tm_action_like_us_on_fb)
            return R.string.fbase_event_likes_us_on_fb;
        // Reached for every id not matched above, including ids that other mappers handle; the
        // exception carries the unmatched id.
        throw new UnableToMapEventException(tmActionResId);
    }

}
