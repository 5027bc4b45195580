/*
 * Bundles the values for MPA setup: push registration token, encrypted RGK, device details,
 * messaging service and encrypted PIN. Four of these are protected, so SignInRequest, which
 * extends this class, can reach them directly, while the PIN stays private and is read through
 * getEncryptedPIN. The no-argument constructor leaves every field null until setters run, and
 * messagingService has no setter at all.
 */
package com.galnobex.mpsdk.pasapi.rest_2.request;

import app.wallet.ServiceMode;

import device.DeviceInfo2;

public class SetupMpaRequest {
    protected String fcmRegistrationToken;
    protected String encryptedRgk;
    protected DeviceInfo2 deviceInfo;
    protected ServiceMode messagingService;
    /**
     * This field is private, unlike the fields above, so subclasses must use the accessors to
     * reach it.
     */
    private String encryptedPIN;

    /**
     * Leaves all five fields null; SignInRequest's no-argument constructor calls this one
     * implicitly.
     */
    public SetupMpaRequest() {
    }

    public SetupMpaRequest(String fcmRegistrationToken, String encryptedRgk, DeviceInfo2 deviceInfo,
                           ServiceMode messagingService, String encryptedPIN) {
        this.fcmRegistrationToken = fcmRegistrationToken;
        this.encryptedRgk = encryptedRgk;
        this.deviceInfo = deviceInfo;
        this.messagingService = messagingService;
        this.encryptedPIN = encryptedPIN;
    }

    public DeviceInfo2 getDeviceInfo() {
        return deviceInfo;
    }

    public String getEncryptedPIN() {
        return encryptedPIN;
    }

    public String getEncryptedRgk() {
        return encryptedRgk;
    }

    public String getFcmRegistrationToken() {
        return fcmRegistrationToken;
    }

    public ServiceMode getMessagingService() {
        return messagingService;
    }

    public void setDeviceInfo(DeviceInfo2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEncryptedPIN(String encryptedPIN) {
        this.encryptedPIN = encryptedPIN;
    }

    public void setEncryptedRgk(final String encryptedRgk) {
        this.encryptedRgk = encryptedRgk;
    }

    public void setFcmRegistrationToken(final String fcmRegistrationToken) {
        this.fcmRegistrationToken = fcmRegistrationToken;
    }

    @Override
    public String toString() {
        // Leaves encryptedPIN out of the text and labels the object SetupMPARequest rather than by
        // its exact class name.
        final StringBuilder sb = new StringBuilder("SetupMPARequest{");
        sb.append("fcmRegistrationToken='").append(fcmRegistrationToken).append('\'');
        sb.append("messagingService=").append(messagingService);
        sb.append(", encryptedRgk='").append(encryptedRgk).append('\'');
        sb.append(", deviceInfo=").append(deviceInfo);
        sb.append('}');
        return sb.toString();
    }
}
