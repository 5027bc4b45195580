/*
 * Supplies fixed fallback values for mapping older card profiles: unknown account and product
 * types, version V0, and both flags true. McbpInitializerImpl uses it when no defaults were
 * supplied, and all three of its enum getters pass that class's null check.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.interfaces.McbpV1ToMcbpV2ProfileMappingDefaults;
import app.cvm.CardType2;
import app.cvm.EmvVersion;
import app.cvm.FundingType;

public final class DefaultMcbpV1ProfileMappingDefaults
implements McbpV1ToMcbpV2ProfileMappingDefaults {
    @Override
    public final CardType2 getAccountType() {
        return CardType2.UNKNOWN;
    }

    @Override
    public final FundingType getProductType() {
        return FundingType.UNKNOWN;
    }

    @Override
    public final EmvVersion getUcafVersion() {
        return EmvVersion.V0;
    }

    @Override
    public final boolean isTransitSupported() {
        return true;
    }

    @Override
    public final boolean isUsAipMaskSupported() {
        return true;
    }
}
