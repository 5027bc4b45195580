/*
 * Five read-only defaults: account type, product type, UCAF version, and two boolean support
 * flags.
 */
package com.sylatix.mpsdk.interfaces;

import app.cvm.CardType2;
import app.cvm.EmvVersion;
import app.cvm.FundingType;

public interface McbpV1ToMcbpV2ProfileMappingDefaults {
    CardType2 getAccountType();
    FundingType getProductType();
    EmvVersion getUcafVersion();
    boolean isTransitSupported();
    boolean isUsAipMaskSupported();
}
