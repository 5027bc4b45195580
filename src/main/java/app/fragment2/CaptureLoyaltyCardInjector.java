/*
 * Declares how the loyalty-card capture fragment receives its dependencies.
 */
package app.fragment2;

import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment;

public interface CaptureLoyaltyCardInjector {

  void injectFragment(CaptureLoyaltyCardFragment fragment);
}
