/*
 * Pairs a new push registration token with the messaging service it belongs to; both are set once
 * by the constructor and have no setters.
 */
package com.galnobex.mpsdk.pasapi.rest_2.request;

import app.wallet.ServiceMode;

public final class UpdateFcmTokenRequest {
    private String token;
    private ServiceMode messagingService;

    public UpdateFcmTokenRequest(String token, ServiceMode messagingService) {
        this.token = token;
        this.messagingService = messagingService;
    }

    public ServiceMode getMessagingService() {
        return messagingService;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // The label spells the class as UpdateFCMTokenRequest.
        return "UpdateFCMTokenRequest{" +
                "token='" + token + '\'' +
                ", messagingService=" + messagingService +
                '}';
    }
}
