/*
 * Reads a poll title, a label and a JSON array of options from notification data and rejects the
 * message if any of them is missing. It opens the navigation screen with them, tagged as a
 * single-choice or multi-choice poll, and finishes the current activity.
 */
package app.notification.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.galnobex.R;
import com.galnobex.ui.navigation.view.NavigationActivity;
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException;

import java.lang.reflect.Type;

import deeplink.DeepLinkHandlerCallback;

public final class PollHandler extends NotificationHandler {
    public final String pollType;
    public String pollTitle;
    public String pollLabel;
    public String[] pollOptions;

    public PollHandler(Activity activity, Bundle data, String pollType) throws MessageDataNotProvidedException {
        super(activity, data);
        // Set after super returns, so parseBundle cannot use pollType; only handle reads it.
        this.pollType = pollType;
    }

    @Override
    public final void handle(DeepLinkHandlerCallback callback) {
        Intent intent = new Intent(this.activity, NavigationActivity.class);

        String notificationTypeExtra = null;
        // A poll type that matches neither resource string leaves the type extra null.
        if (this.pollType.equals(this.activity.getString(R.string.fbase_message_type_single_choice_poll)))
            notificationTypeExtra = "single_choice_poll_extra";
        else if (this.pollType.equals(this.activity.getString(R.string.fbase_message_type_multi_choice_poll)))
            notificationTypeExtra = "multi_choice_poll_extra";

        intent.putExtra("notification_type_extra", notificationTypeExtra);
        intent.putExtra("poll_title_extra", this.pollTitle);
        intent.putExtra("poll_label_extra", this.pollLabel);
        intent.putExtra("poll_options_extra", this.pollOptions);

        this.startActivityAndFinish(intent);
    }

    @Override
    public final void parseBundle(Bundle data) throws MessageDataNotProvidedException {
        this.pollTitle = data.getString(this.activity.getString(R.string.fbase_message_key_poll_message));
        if (this.pollTitle == null)
            throw new MessageDataNotProvidedException();
        this.pollLabel = data.getString(this.activity.getString(R.string.fbase_key_poll_label));
        if (this.pollLabel == null)
            throw new MessageDataNotProvidedException();

        // Any failure here becomes a fresh MessageDataNotProvidedException, including malformed
        // JSON and the one thrown for null options.
        try {
            Type type = new StringArrayTypeToken().getType();

            // A missing options key yields null from Gson and is rejected. For example,
            // ["Yes","No"] gives two options.
            this.pollOptions = (String[]) new Gson().fromJson(data.getString(this.activity.getString(R.string.fbase_message_key_poll_options)), type);
            if (this.pollOptions == null)
                throw new MessageDataNotProvidedException();
        } catch (Exception e) {
            throw new MessageDataNotProvidedException();
        }
    }
}
