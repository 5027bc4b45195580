/*
 * Holds the values sent in a registration request: the payment app instance and provider
 * identifiers, the CMS-D encrypted mobile PIN and RGK, and a certificate SHA-256 fingerprint. All
 * values are fixed at construction except the instance identifier, which a setter can replace
 * later. toString writes the fields to the debug log with the PIN and RGK masked.
 */
package com.sylatix.mpsdk.walletusabilitylayer.config;

import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.model.Model;

/**
 * Represents the data of a registration request.
 */
public final class RegistrationRequestData extends Model<RegistrationRequestData> {
    private final String mCmsDEncryptedMobilePin;
    private final String mCmsDEncryptedRgk;
    private final String mCertificateSha256Fingerprint;
    private final String mPaymentAppProviderId;
    /**
     * Not final, unlike the other fields, so that setPaymentAppInstanceId can change it after
     * construction.
     */
    private String mPaymentAppInstanceId;

    /**
     * Parameters come in a different order from the field declarations; each is stored as given,
     * with no null or format checks.
     */
    public RegistrationRequestData(final String paymentAppInstanceId, final String paymentAppProviderId,
                                   final String cmsDEncryptedMobilePin, final String cmsDEncryptedRgk,
                                   final String certificateSha256Fingerprint) {
        mPaymentAppInstanceId = paymentAppInstanceId;
        mPaymentAppProviderId = paymentAppProviderId;
        mCmsDEncryptedMobilePin = cmsDEncryptedMobilePin;
        mCmsDEncryptedRgk = cmsDEncryptedRgk;
        mCertificateSha256Fingerprint = certificateSha256Fingerprint;
    }

    public String getCmsDCertificateSha256Fingerprint() {
        return mCertificateSha256Fingerprint;
    }

    public String getCmsDEncryptedMobilePin() {
        return mCmsDEncryptedMobilePin;
    }

    public String getCmsDEncryptedRgk() {
        return mCmsDEncryptedRgk;
    }

    /**
     * Gets the payment application instance identifier.
     */
    public String getPaymentAppInstanceId() {
        return mPaymentAppInstanceId;
    }

    /**
     * Gets payment application provider identifier.
     */
    public String getPaymentAppProviderId() {
        return mPaymentAppProviderId;
    }

    /**
     * Sets the payment application instance identifier.
     *
     * @param paymentAppInstanceId
     *         the specified payment application instance identifier.
     */
    public void setPaymentAppInstanceId(final String paymentAppInstanceId) {
        mPaymentAppInstanceId = paymentAppInstanceId;
    }

    /**
     * A non-null PIN or RGK is logged as "****", and a null one is logged as "null", so the log
     * shows only whether each value is present.
     */
    @Override
    public String toString() {

        // the encrypted mobile PIN and RGK are masked so they never reach the log
        WLog.d(this, "RegistrationRequestData {" +
                "\n" +
                "  paymentAppInstanceId=" + mPaymentAppInstanceId + "\n" +
                "  paymentAppProviderId=" + mPaymentAppProviderId + "\n" +
                "  cmsDEncryptedMobilePin=" + (mCmsDEncryptedMobilePin != null ? "****" : null) + "\n" +
                "  cmsDEncryptedRgk=" + (mCmsDEncryptedRgk != null ? "****" : null) + "\n" +
                "  certificateSha256Fingerprint=" + mCertificateSha256Fingerprint +
                "\n" +
                "}");

        // Only the class name is returned, so string concatenation of this object never carries
        // field values; the details reach only the WLog output.
        return "RegistrationRequestData";
    }

}
