/*
 * Static setters that write dependencies straight into two fields of an McbpFCMListenerService, so
 * its remote message handler and customer support manager can be supplied from outside the
 * service.
 */
package com.galnobex.notification.firebase.service;

import remotemessage.RemoteMessageHandler;

import intercom.IntercomInboxController;

public final class McbpFCMListenerServiceInjector {

    /**
     * Each call overwrites the field it sets, and the service passed in must be non-null or the
     * assignment throws NullPointerException.
     */
    @SuppressWarnings("unused")
    public static void setRemoteMessageHandler(McbpFCMListenerService mcbpFCMListenerService,
                                               RemoteMessageHandler remoteMessageHandler) {
        mcbpFCMListenerService.remoteMessageHandler = remoteMessageHandler;
    }

    @SuppressWarnings("unused")
    public static void setCustomerSupportManager(McbpFCMListenerService mcbpFCMListenerService,
                                                 IntercomInboxController inboxController) {
        mcbpFCMListenerService.customerSupportManager = inboxController;
    }
}
