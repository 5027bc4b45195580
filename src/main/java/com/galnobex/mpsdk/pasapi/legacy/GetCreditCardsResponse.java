/*
 * Response that holds the list of saved credit cards; the getter returns the held list itself.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import com.galnobex.mpsdk.api.io.SavedCreditCard;

import java.util.List;

public class GetCreditCardsResponse {
    private List<SavedCreditCard> creditCards;

    public List<SavedCreditCard> getCreditCards() {
        return this.creditCards;
    }
}
