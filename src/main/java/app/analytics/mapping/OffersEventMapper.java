/*
 * Maps offer actions to analytics event resource ids: pinning and unpinning, opening lists and
 * details, filtering, searching, selecting a retailer or segment, and sharing. Matching is by
 * exact id equality in a fixed order, with the first match returned and any unlisted id rejected
 * by exception.
 */
package app.analytics.mapping;

import com.galnobex.R;
import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

public final class OffersEventMapper implements ActionEventMapper {

    @Override
    public int map(int tmActionResId) throws UnableToMapEventException {
        if (tmActionResId == R.string.tm_action_pin_offer)
            return R.string.fbase_event_pin_offer;
        // The list opened from a card and the pinned list opened from a card (further down) are
        // separate actions and produce separate events; merging them would make the two
        // indistinguishable in analytics.
        if (tmActionResId == R.string.tm_action_open_offers_list_from_card)
            return R.string.fbase_event_open_offers_list;
        if (tmActionResId == R.string.tm_action_filter_by_category)
            return R.string.fbase_event_filter_offers_by_category;
        if (tmActionResId == R.string.tm_action_filter_by_retailer)
            return R.string.fbase_event_filter_offers_by_retailer;
        if (tmActionResId == R.string.tm_action_search)
            return R.string.fbase_event_search_offers;
        if (tmActionResId == R.string.tm_action_select_retailer)
            return R.string.fbase_event_select_retailer;
        if (tmActionResId == R.string.tm_action_select_segment)
            return R.string.fbase_event_select_segment;
        if (tmActionResId == R.string.tm_action_share_offer)
            return R.string.fbase_event_share_offer;
        if (tmActionResId == R.string.tm_action_open_pinned_offers_list_from_card)
            return R.string.fbase_event_open_pinned_offers_list;
        if (tmActionResId == R.string.tm_action_open_offer_details)
            return R.string.fbase_event_open_offer_details;
        if (tmActionResId == R.string.tm_action_unpin_offer)
            return R.string.fbase_event_unpin_offer;
        // Eleven ids are handled above; anything else, such as a notification action, ends here.
        throw new UnableToMapEventException(tmActionResId);
    }

}
