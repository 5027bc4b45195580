package addcard;

import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardFragment;

/** Injector of its screen; the app components implement it. */
public interface AddCardFragmentInjector {
    void injectFragment(AddLoyaltyCardFragment fragment);
}
