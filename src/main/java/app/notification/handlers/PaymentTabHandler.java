/*
 * Opens the navigation screen tagged with the payment-tab marker and finishes the current
 * activity, without reading notification data or calling the callback.
 */
package app.notification.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnobex.ui.navigation.view.NavigationActivity;
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException;

import deeplink.DeepLinkHandlerCallback;

public final class PaymentTabHandler extends NotificationHandler {
    public PaymentTabHandler(Activity activity, Bundle data) throws MessageDataNotProvidedException {
        super(activity, data);
    }

    @Override
    public final void handle(DeepLinkHandlerCallback callback) {
        Intent intent = new Intent(this.activity, NavigationActivity.class);
        intent.putExtra("notification_type_extra", "open_payment_tab_notification_type_extra");

        this.startActivityAndFinish(intent);
    }
}
