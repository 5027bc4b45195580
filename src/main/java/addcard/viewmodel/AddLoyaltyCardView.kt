/*
 * Screen contract for adding a loyalty card: shows a template that may be null, saves and restores
 * state through a Bundle, and reports AddLoyaltyCardEvent results as a NavResultSource.
 */
package addcard.viewmodel

import android.os.Bundle
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import navigation.NavResultSource

interface AddLoyaltyCardView : NavResultSource<AddLoyaltyCardEvent> {

    fun showTemplate(template: LoyaltyCardTemplate?)

    fun onSaveInstanceState(b: Bundle)

    fun restoreState(b: Bundle)
}
