/*
 * Maps authentication action resource ids to analytics event resource ids: back, guest and email
 * sign-up, social sign-up, password reset, terms, sign-in and sign-out. The checks run in order
 * and the first equal id returns, so adding a branch with an id already listed here would never be
 * reached.
 */
package app.analytics.mapping;

import com.galnobex.R;
import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

public final class AuthEventMapper implements ActionEventMapper {

    @Override
    public int map(int tmActionResId) throws UnableToMapEventException {
        if (tmActionResId == R.string.tm_action_back_button)
            return R.string.fbase_event_back_button;
        if (tmActionResId == R.string.tm_action_guest_sign_up)
            return R.string.fbase_event_sign_up_guest;
        if (tmActionResId == R.string.tm_action_request_native_sign_up)
            return R.string.fbase_event_sign_up_email;
        if (tmActionResId == R.string.tm_action_facebook_sign_up)
            return R.string.fbase_event_sign_up_facebook;
        if (tmActionResId == R.string.tm_action_request_reset_pass)
            return R.string.fbase_event_reset_pass;
        // The generic open action is reported as the terms-and-conditions event, so within this
        // mapper every open action counts as that event.
        if (tmActionResId == R.string.tm_action_open)
            return R.string.fbase_event_open_terms_and_conditions;
        if (tmActionResId == R.string.tm_action_request_sign_in)
            return R.string.fbase_event_sign_in;
        if (tmActionResId == R.string.tm_action_sign_out)
            return R.string.fbase_event_sign_out;
        // Unmatched ids throw with the id attached instead of returning a fallback event.
        throw new UnableToMapEventException(tmActionResId);
    }

}
