/*
 * Groups the risk management, contactless and remote payment data that is reached from
 * DigitizedCardProfile.
 */
package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

public interface MppLiteModule {

    CardRiskManagementData getCardRiskManagementData();
    ContactlessPaymentData getContactlessPaymentData();
    RemotePaymentData getRemotePaymentData();
}
