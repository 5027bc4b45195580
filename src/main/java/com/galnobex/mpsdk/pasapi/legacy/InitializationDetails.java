/*
 * Data holder for a payment app's initialization details: the provider and instance ids plus three
 * forms of device fingerprint. It is read only through getters.
 */
package com.galnobex.mpsdk.pasapi.legacy;

public final class InitializationDetails {
    private String deviceFingerprint;
    private String deviceInfoFingerprint;
    private String encryptedDeviceFingerprint;
    private String paymentAppInstanceId;
    private String paymentAppProviderId;

    public String getDeviceFingerprint() {
        return this.deviceFingerprint;
    }

    public String getDeviceInfoFingerprint() {
        return this.deviceInfoFingerprint;
    }

    public String getEncryptedDeviceFingerprint() {
        return this.encryptedDeviceFingerprint;
    }

    public String getPaymentAppInstanceId() {
        return this.paymentAppInstanceId;
    }

    public String getPaymentAppProviderId() {
        return this.paymentAppProviderId;
    }

    @Override
    public String toString() {
        // Prints every field as it is, the fingerprints included, each wrapped in single quotes; a
        // null field prints as 'null'.
        StringBuilder sbA = new StringBuilder("MPAInitializationDetails{paymentAppProviderId='");
        sbA.append(this.paymentAppProviderId);
        sbA.append("', paymentAppInstanceId='");
        sbA.append(this.paymentAppInstanceId);
        sbA.append("', deviceFingerprint='");
        sbA.append(this.deviceFingerprint);
        sbA.append("', encryptedDeviceFingerprint='");
        sbA.append(this.encryptedDeviceFingerprint);
        sbA.append("', deviceInfoFingerprint='");
        return sbA.append(this.deviceInfoFingerprint).append("'}").toString();
    }
}
