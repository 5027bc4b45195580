package loyaltycard.preview;

import com.galnobex.loyalty_cards.manage_card.preview.PreviewLoyaltyCardFragment;

/** Injector of its screen; the app components implement it. */
public interface PreviewLoyaltyCardFragmentComponent {
    void injectFragment(PreviewLoyaltyCardFragment fragment);
}
