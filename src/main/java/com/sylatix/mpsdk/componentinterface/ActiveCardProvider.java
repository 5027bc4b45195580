/*
 * Picks which card pays in a given payment context, from the card manager.
 */
package com.sylatix.mpsdk.componentinterface;


public interface ActiveCardProvider {
    Card getActiveCard(PaymentContext pymtContext, CardManager cardManager);
}
