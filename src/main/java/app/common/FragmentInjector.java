/*
 * Component contract for injecting the given loyalty-card nav host fragment.
 */
package app.common;

import com.galnobex.loyalty_cards.manage_card.ui.ManageLoyaltyCardNavHostFragment;

public interface FragmentInjector {
    void injectFragment(ManageLoyaltyCardNavHostFragment fragment);
}
