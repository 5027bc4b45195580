/*
 * Card operations for the wallet: adding, listing and removing cards, and topping up with a card.
 * Every method returns void and reports its outcome through the listener passed in. Top-up takes
 * the amount as a BigDecimal with an explicit currency.
 */
package app.wallet;

import com.galnobex.mpsdk.api.io.AddCardListener;
import com.galnobex.mpsdk.api.io.CardRemovalListener;
import com.galnobex.mpsdk.api.io.CreditCard2;
import com.galnobex.mpsdk.api.io.RetrieveCardsListener;
import com.galnobex.mpsdk.api.io.TopUpListener;

import currency.Currency2;

import java.math.BigDecimal;

public interface CardManagementApi {
    void addCard(CreditCard2 card, AddCardListener listener);

    void retrieveCards(RetrieveCardsListener listener);

    void removeCard(String id, CardRemovalListener listener);

    void topUpWithCard(String cardId, BigDecimal amount, Currency2 currency,
                       TopUpListener listener);
}
