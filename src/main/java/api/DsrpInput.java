package api;

import app.cvm.ucafVersion;

/** The data of a remote (DSRP) payment as the M/Chip engine reads it. */
public interface DsrpInput {
    byte[] getAmount();

    byte[] getCountryCode();

    ucafVersion getCryptogramType();

    byte[] getCurrencyCode();

    byte[] getMerchantId();

    byte[] getTransactionDate();

    Byte getTransactionType();

    byte[] getUnpredictableNumber();
}
