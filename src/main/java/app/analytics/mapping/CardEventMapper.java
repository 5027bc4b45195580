/*
 * Maps card actions to analytics event resource ids: showing the barcode, opening details, adding,
 * saving, photographing, flipping, typing, moving and deleting cards. The checks are plain
 * equality tests run top to bottom, returning on the first match. Ids outside these twelve are not
 * passed through but rejected with an exception naming the id.
 */
package app.analytics.mapping;

import com.galnobex.R;
import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

public final class CardEventMapper implements ActionEventMapper {

    @Override
    public int map(int tmActionResId) throws UnableToMapEventException {
        // The full-screen barcode action is recorded under the card barcode event, so the event
        // name does not mention full screen.
        if (tmActionResId == R.string.tm_action_display_barcode_fullscreen)
            return R.string.fbase_event_display_card_barcode;
        if (tmActionResId == R.string.tm_action_open_card_details)
            return R.string.fbase_event_open_card_details;
        if (tmActionResId == R.string.tm_action_add_card)
            return R.string.fbase_event_add_new_card;
        if (tmActionResId == R.string.tm_action_select_card_type)
            return R.string.fbase_event_select_card_type;
        if (tmActionResId == R.string.tm_action_flip)
            return R.string.fbase_event_flip_card;
        if (tmActionResId == R.string.tm_action_take_photo)
            return R.string.fbase_event_initiate_card_photo;
        if (tmActionResId == R.string.tm_action_save_photo)
            return R.string.fbase_event_save_card_photo;
        if (tmActionResId == R.string.tm_action_save_new_card)
            return R.string.fbase_event_save_new_card;
        if (tmActionResId == R.string.tm_action_problem_scanning)
            return R.string.fbase_event_open_problem_scanning;
        // Only the confirmed delete is tracked; the event is sent once the deletion is confirmed,
        // not when it is first requested.
        if (tmActionResId == R.string.tm_action_confirm_delete_card)
            return R.string.fbase_event_delete_card;
        if (tmActionResId == R.string.tm_action_change_card_type)
            return R.string.fbase_event_change_card_type;
        if (tmActionResId == R.string.tm_action_move_card)
            return R.string.fbase_event_move_card;
        throw new UnableToMapEventException(tmActionResId);
    }

}
