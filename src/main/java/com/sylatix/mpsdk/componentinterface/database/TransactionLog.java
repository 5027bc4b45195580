/*
 * One logged transaction of a card: amount, currency code, date, unpredictable number, cryptogram
 * format.
 */
package com.sylatix.mpsdk.componentinterface.database;


public interface TransactionLog {
    long getAmount();
    String getCardId();
    byte getCryptogramFormat();
    int getCurrencyCode();
    long getDate();
    byte[] getTransactionId();
    byte[] getUnpredictableNumber();
}
