package com.sylatix.mpsdk.componentinterface;

import java.util.Date;

/** The merchant's side of a remote (DSRP) payment: amount, currency, merchant and cryptogram type. */
public interface DsrpTransactionContext {
    RemoteCryptogramType getCryptogramType();
    int getCurrencyCode();
    String getMerchantId();
    Integer getOptionalCountryCode();
    Date getOptionalTransactionDate();
    Byte getOptionalTransactionType();
    long getTransactionAmount();
    long getUnpredictableNumber();
}
