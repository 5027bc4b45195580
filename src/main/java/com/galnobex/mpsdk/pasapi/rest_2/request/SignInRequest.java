/*
 * Extends the setup request with a phone number, a platform string and a list of consent IDs for
 * signing in. The full constructor passes the five setup values up to SetupMpaRequest and keeps
 * the rest here. Unlike ResetPinRequest, the platform comes from the caller instead of being
 * fixed.
 */
package com.galnobex.mpsdk.pasapi.rest_2.request;

import app.wallet.ServiceMode;

import device.DeviceInfo2;

import java.util.List;

public final class SignInRequest extends SetupMpaRequest {
    private String phoneNumber;
    private String platform;
    /**
     * The list reference is kept as given and not copied, so later changes the caller makes to
     * that list show up here.
     */
    private List<String> consentIds;

    public SignInRequest() {
    }

    public SignInRequest(String phoneNumber, String encryptedPIN, String fcmRegistrationToken,
                         String encryptedRgk, DeviceInfo2 deviceInfo, String platform,
                         ServiceMode messagingService, List<String> consentIds) {
        super(fcmRegistrationToken, encryptedRgk, deviceInfo, messagingService, encryptedPIN);
        this.phoneNumber = phoneNumber;
        this.platform = platform;
        this.consentIds = consentIds;
    }

    public List<String> getConsentIds() {
        return consentIds;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public void setConsentIds(List<String> consentIds) {
        this.consentIds = consentIds;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // Only phone number, PIN, platform and consent IDs appear; the inherited token, RGK,
        // device details and messaging service are left out.
        return "SignInRequest{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", encryptedPIN='" + getEncryptedPIN() + '\'' +

                ", platform='" + platform + '\'' +
                ", consentIds='" + consentIds + '\'' +
                '}';
    }
}
