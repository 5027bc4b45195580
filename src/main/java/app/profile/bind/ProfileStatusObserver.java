/*
 * Observer for the phone section, selected by field code. Code 0 applies the phone verification
 * flag, and any other code shows the phone number text.
 */
package app.profile.bind;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.galnobex.ui.settings.profile.MyProfileActivity;

public final class ProfileStatusObserver implements Observer {
    public final int field;
    public final MyProfileActivity activity;

    public ProfileStatusObserver(MyProfileActivity activity, int field) {
        this.field = field;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (field) {
            case 0:
                Boolean isVerified = (Boolean) value;
                // A null Boolean would throw here when it is unboxed.
                activity.binding.phoneVerificationText.setEnabled(isVerified.booleanValue());

                // 8 and 0 are View.GONE and View.VISIBLE, so the not-verified notice shows only
                // while the flag is false.
                activity.binding.phoneNotVerifiedText.setVisibility(isVerified ? 8 : 0);
                break;
            default:
                String phoneNumber = (String) value;
                activity.binding.phoneNumberText.setText(phoneNumber);
                LinearLayout layout = activity.binding.phoneNumberLayout;
        }
    }
}
