package com.sylatix.mpsdk.componentinterface;

import java.util.Date;

/** The optional data of a QR code payment; each value is null when not given. */
public interface QrcTransactionContext {
    Long getOptionalAmount();
    Integer getOptionalCountryCode();
    Integer getOptionalCurrencyCode();
    Long getOptionalEpochTimeInSeconds();
    Date getOptionalTransactionDate();
}
