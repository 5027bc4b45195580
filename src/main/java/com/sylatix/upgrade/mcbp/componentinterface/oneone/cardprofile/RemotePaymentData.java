/*
 * Eight raw byte-array values for remote payments; the getters do not state any length or
 * encoding.
 */
package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

public interface RemotePaymentData {

    byte[] getAip();
    byte[] getApplicationExpiryDate();
    byte[] getCiacDecline();
    byte[] getCvrMaskAnd();
    byte[] getIssuerApplicationData();
    byte[] getPan();
    byte[] getPanSequenceNumber();
    byte[] getTrack2Equivalent();
}
