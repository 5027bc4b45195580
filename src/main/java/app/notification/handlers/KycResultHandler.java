/*
 * Reads a KYC status and a resubmit flag from notification data. It stores them as a pair under
 * the "kyc_result_key" special-start entry and reports to the callback without opening a screen.
 */
package app.notification.handlers;

import android.app.Activity;
import android.os.Bundle;

import app.flags.DualFlagState;
import app.settings2.AppPreferences;
import com.galnobex.R;
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException;

import deeplink.DeepLinkHandlerCallback;

public final class KycResultHandler extends NotificationHandler {

    /**
     * These fields have no initializers, so the values parseBundle sets while the super
     * constructor runs are kept.
     */
    public boolean success;
    public boolean resubmit;

    public KycResultHandler(Activity activity, Bundle data) throws MessageDataNotProvidedException {
        super(activity, data);
    }

    @Override
    public final void handle(DeepLinkHandlerCallback callback) {
        DualFlagState result = new DualFlagState(this.success, this.resubmit);
        new AppPreferences(this.activity).persistSpecialStart(result, "kyc_result_key");

        callback.onHandled();
    }

    @Override
    public final void parseBundle(Bundle data) throws MessageDataNotProvidedException {
        String statusExtra = data.getString(this.activity.getString(R.string.fbase_message_key_status));

        // A missing resubmit flag defaults to false; only a missing status rejects the message.
        boolean resubmit = data.getBoolean(this.activity.getString(R.string.fbase_message_key_kyc_id_resubmit), false);
        if (statusExtra == null)
            throw new MessageDataNotProvidedException();

        // Any status other than the success string counts as failure.
        this.success = statusExtra.equals(this.activity.getString(R.string.fbase_message_value_success));
        this.resubmit = resubmit;
    }
}
