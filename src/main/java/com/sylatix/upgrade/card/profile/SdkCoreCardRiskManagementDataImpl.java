/*
 * Holds a serializable snapshot of a CardRiskManagementData with its additional check table and
 * CRM country code.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.CardRiskManagementData;

import java.io.Serializable;

/** Serializable copy of a CardRiskManagementData, as the upgrade stores the separate-module profile. */
public final class SdkCoreCardRiskManagementDataImpl implements CardRiskManagementData, Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] mAdditionalCheckTable;
    private final byte[] mCrmCountryCode;

    /**
     * The source must be non-null; its two arrays are stored without cloning and the getters
     * return them as they are.
     */
    public SdkCoreCardRiskManagementDataImpl(CardRiskManagementData source) {
        mAdditionalCheckTable = source.getAdditionalCheckTable();
        mCrmCountryCode = source.getCrmCountryCode();
    }

    @Override
    public byte[] getAdditionalCheckTable() {
        return mAdditionalCheckTable;
    }

    @Override
    public byte[] getCrmCountryCode() {
        return mCrmCountryCode;
    }
}
