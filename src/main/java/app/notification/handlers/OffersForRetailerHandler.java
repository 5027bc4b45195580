/*
 * Reads a required retailer id and opens the navigation screen tagged with the offers-for-retailer
 * marker, passing the id along. It then finishes the current activity.
 */
package app.notification.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnobex.R;
import com.galnobex.ui.navigation.view.NavigationActivity;
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException;

import deeplink.DeepLinkHandlerCallback;

public final class OffersForRetailerHandler extends NotificationHandler {

    /**
     * Has no initializer, so the value parseBundle sets during the super constructor is kept.
     */
    public String retailerId;

    public OffersForRetailerHandler(Activity activity, Bundle data) throws MessageDataNotProvidedException {
        super(activity, data);
    }

    @Override
    public final void handle(DeepLinkHandlerCallback callback) {
        Intent notificationIntent = new Intent(this.activity, NavigationActivity.class);
        notificationIntent.putExtra("notification_type_extra", "offers_for_retailer_notification_type_extra");
        notificationIntent.putExtra("retailer_id_extra", this.retailerId);

        // The callback is not called; leaving the activity ends the handling.
        this.startActivityAndFinish(notificationIntent);
    }

    @Override
    public final void parseBundle(Bundle data) throws MessageDataNotProvidedException {
        this.retailerId = data.getString(this.activity.getString(R.string.fbase_message_key_retailer_id));
        // Only a missing key rejects the message; an empty id is passed through.
        if (this.retailerId == null)
            throw new MessageDataNotProvidedException();
    }
}
