/*
 * Carries the fields of a PIN reset call: phone number, encrypted PIN, device details, push
 * registration token and messaging service, plus a platform string. Every value except the
 * platform comes from the constructor, and each value except the messaging service can be replaced
 * later through a setter.
 */
package com.galnobex.mpsdk.pasapi.rest_2.request;

import app.wallet.ServiceMode;

import device.DeviceInfo2;

public final class ResetPinRequest {
    private String phoneNumber;
    private String encryptedPIN;

    private DeviceInfo2 deviceInfo;
    private String platform;
    private String fcmRegistrationToken;
    private ServiceMode messagingService;

    public ResetPinRequest(String phoneNumber, String encryptedPIN, DeviceInfo2 deviceInfo,
                           String fcmRegistrationToken, ServiceMode messagingService) {
        this.phoneNumber = phoneNumber;
        this.encryptedPIN = encryptedPIN;
        this.deviceInfo = deviceInfo;
        // The platform is not a constructor argument, so every instance starts as ANDROID and only
        // setPlatform can change it.
        this.platform = "ANDROID";
        this.fcmRegistrationToken = fcmRegistrationToken;
        this.messagingService = messagingService;
    }

    public DeviceInfo2 getDeviceInfo() {
        return deviceInfo;
    }

    public String getEncryptedPIN() {
        return encryptedPIN;
    }

    public String getFcmRegistrationToken() {
        return fcmRegistrationToken;
    }

    /**
     * There is no setter for the messaging service, so the value given to the constructor stays
     * for the object's lifetime.
     */
    public ServiceMode getMessagingService() {
        return messagingService;
    }
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public void setDeviceInfo(DeviceInfo2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEncryptedPIN(String encryptedPIN) {
        this.encryptedPIN = encryptedPIN;
    }

    public void setFcmRegistrationToken(String fcmRegistrationToken) {
        this.fcmRegistrationToken = fcmRegistrationToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // Lists every field, platform last, in the same key=value style as the other request
        // classes.
        return "ResetPinRequest{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", encryptedPIN='" + encryptedPIN + '\'' +
                ", deviceInfo=" + deviceInfo +
                ", fcmRegistrationToken='" + fcmRegistrationToken + '\'' +
                ", messagingService=" + messagingService +
                ", platform='" + platform + '\'' +
                '}';
    }
}
