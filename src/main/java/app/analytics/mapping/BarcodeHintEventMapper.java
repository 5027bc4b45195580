/*
 * Maps the generic show and dismiss action ids to the barcode hint events and throws on any other
 * id, so which event a show or dismiss becomes depends on which mapper the caller uses.
 */
package app.analytics.mapping;

import com.galnobex.R;
import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

public final class BarcodeHintEventMapper implements ActionEventMapper {

    @Override
    public int map(int tmActionResId) throws UnableToMapEventException {
        if (tmActionResId == R.string.tm_action_show)
            return R.string.fbase_event_barcode_hint_show;
        if (tmActionResId == R.string.tm_action_dismiss)
            return R.string.fbase_event_barcode_hint_dismiss;
        throw new UnableToMapEventException(tmActionResId);
    }

}
