/*
 * Copies the three parts of an MppLiteModule (card risk management, contactless and remote payment
 * data) into their serializable copy classes, so the module can be stored with the rest of the
 * profile.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.CardRiskManagementData;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.ContactlessPaymentData;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.MppLiteModule;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.RemotePaymentData;

import java.io.Serializable;

/** Serializable copy of a MppLiteModule, as the upgrade stores the separate-module profile. */
public final class SdkCoreMppLiteModuleImpl implements MppLiteModule, Serializable {

    private static final long serialVersionUID = 1L;

    private final SdkCoreCardRiskManagementDataImpl mCardRiskManagementData;
    private final SdkCoreContactlessPaymentDataImpl mContactlessPaymentData;
    private final SdkCoreRemotePaymentDataImpl mRemotePaymentData;

    /**
     * Each part is read from the source twice, once for the null test and once to copy it. A null
     * part stays null and its getter then returns null. A present part is copied in full here,
     * including its nested records and key components.
     */
    public SdkCoreMppLiteModuleImpl(MppLiteModule source) {
        mCardRiskManagementData = source.getCardRiskManagementData() == null ? null : new SdkCoreCardRiskManagementDataImpl(source.getCardRiskManagementData());
        mContactlessPaymentData = source.getContactlessPaymentData() == null ? null : new SdkCoreContactlessPaymentDataImpl(source.getContactlessPaymentData());
        mRemotePaymentData = source.getRemotePaymentData() == null ? null : new SdkCoreRemotePaymentDataImpl(source.getRemotePaymentData());
    }

    @Override
    public CardRiskManagementData getCardRiskManagementData() {
        return mCardRiskManagementData;
    }

    @Override
    public ContactlessPaymentData getContactlessPaymentData() {
        return mContactlessPaymentData;
    }

    @Override
    public RemotePaymentData getRemotePaymentData() {
        return mRemotePaymentData;
    }
}
