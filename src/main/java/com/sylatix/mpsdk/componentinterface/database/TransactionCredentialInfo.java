/*
 * One stored transaction credential: card id, ATC, serialised credential, integer status and
 * timestamp.
 */
package com.sylatix.mpsdk.componentinterface.database;


public interface TransactionCredentialInfo {
    int getAtc();
    String getCardId();
    byte[] getSerializedTransactionCredential();
    String getTimeStamp();
    String getTransactionCredentialId();
    int getTransactionCredentialStatus();
}
