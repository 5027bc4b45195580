/*
 * Exposes a card's contactless payment data in typed form. Hex values come as byte arrays, the CVM
 * model and UMD generation as enums, and the records as a list. The ICC private key CRT components
 * come as a LocalDekEncryptedData value.
 */
package com.sylatix.mpsdk.componentinterface;

import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import java.util.List;

public interface ContactlessPaymentData {
    byte[] getAid();
    AlternateContactlessPaymentData getAlternateContactlessPaymentData();
    int getCdol1RelatedDataLength();
    byte[] getCiacDecline();
    byte[] getCiacDeclineOnPpms();
    CardCvmModel getCvmModel();
    byte[] getCvrMaskAnd();
    byte[] getGpoResponse();
    LocalDekEncryptedData getIccPrivateKeyCrtComponents();
    byte[] getIssuerApplicationData();
    byte[] getPaymentFci();
    byte[] getPinIvCvc3Track2();
    byte[] getPpseFci();
    List<Records> getRecords();
    TrackConstructionData getTrack1ConstructionData();
    TrackConstructionData getTrack2ConstructionData();
    CardUmdConfig getUmdGeneration();
    boolean isTransitSupported();
    boolean isUsAipMaskingSupported();
}
