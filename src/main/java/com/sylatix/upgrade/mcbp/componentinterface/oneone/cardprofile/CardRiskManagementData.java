/*
 * Read-only access to two raw byte-array card risk management values.
 */
package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

public interface CardRiskManagementData {

    byte[] getAdditionalCheckTable();
    byte[] getCrmCountryCode();
}
