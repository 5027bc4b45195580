/*
 * Joins the latest saved card and amount into one pair, which TopUpLoader later splits back into
 * card and amount.
 */
package app.creditcard

import com.galnobex.mpsdk.api.io.SavedCreditCard
import java.math.BigDecimal

object PairCardWithAmount : (SavedCreditCard, BigDecimal) -> Pair<SavedCreditCard, BigDecimal> {
    override fun invoke(
        creditCard: SavedCreditCard,
        amount: BigDecimal
    ): Pair<SavedCreditCard, BigDecimal> {
        return Pair(creditCard, amount)
    }
}
