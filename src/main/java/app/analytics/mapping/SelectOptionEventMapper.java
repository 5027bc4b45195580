/*
 * Handles a single action, mapping the select-option action to its share event, and throws for
 * every other id, including ids other mappers accept.
 */
package app.analytics.mapping;

import com.galnobex.R;
import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

public final class SelectOptionEventMapper implements ActionEventMapper {

    @Override
    public int map(int tmActionResId) throws UnableToMapEventException {
        if (tmActionResId == R.string.tm_action_select_option)
            return R.string.fbase_event_share_phyre_select_option;
        throw new UnableToMapEventException(tmActionResId);
    }

}
