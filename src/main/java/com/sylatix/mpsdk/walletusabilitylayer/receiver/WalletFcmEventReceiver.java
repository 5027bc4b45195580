package com.sylatix.mpsdk.walletusabilitylayer.receiver;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Receiver for FCM-related events.
 * <p>
 * In order to receive events, one has to extend this class and implement the event methods.
 */
public abstract class WalletFcmEventReceiver extends WulBroadcastReceiver {

    public static final String TAG = WalletFcmEventReceiver.class.getSimpleName();

    public WalletFcmEventReceiver() {
        super(TAG);
    }

    /**
     * Informs that a FCM notification has been received.
     *
     * @param message Message
     */
    abstract public void onMessageReceived(RemoteMessage message);

    /**
     * Informs that a FCM token has been received.
     *
     * @param token New token
     */
    abstract public void onFcmTokenReceived(String token);

    /**
     * Converts received intent into corresponding method call.
     *
     * @param context Context in which the receiver is running.
     * @param intent  Intent representing the current domain event.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Superclass handling runs before the event ID is read.
        super.onReceive(context, intent);

        final int eventId = intent.getIntExtra(WalletIntent.EVENT_ID, 0);

        // Unknown event IDs, including the 0 default, call no hook.
        switch (eventId) {

            case WalletIntent.EVENT_FCM_PAYLOAD_RECEIVED:
                // Needs a Bundle under BUNDLE that holds a RemoteMessage under REMOTE_MESSAGE,
                // because the Bundle is dereferenced directly.
                onMessageReceived((RemoteMessage) intent.getBundleExtra(WalletIntent.BUNDLE).getParcelable(WalletIntent.REMOTE_MESSAGE));
                break;

            case WalletIntent.EVENT_FCM_TOKEN_RECEIVED:
                // The token is read as a String from the same BUNDLE key that holds a Bundle for
                // payload events. The type under this key depends on the event ID.
                onFcmTokenReceived(intent.getStringExtra(WalletIntent.BUNDLE));
                break;
        }
    }
}
