/*
 * One observer class serves several profile LiveData streams, chosen by the field code given at
 * construction. Code 0 opens the KYC screen when a start event arrives, and code 1 sets whether
 * the phone-number row is enabled. Any other code expects a String value, and a value of another
 * type fails the cast.
 */
package app.profile.bind;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.galnobex.kyc.ui.KYCActivity;
import com.galnobex.ui.settings.profile.MyProfileActivity;
import kotlin.Unit;

public final class ProfileChangeObserver implements Observer {
    public final int field;
    public final MyProfileActivity activity;

    public ProfileChangeObserver(MyProfileActivity activity, int field) {
        this.field = field;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (field) {
            case 0:
                // The event carries no data; only its arrival matters.
                Unit startKycEvent = (Unit) value;
                int i = MyProfileActivity.DEFAULT_INDEX;
                activity.getClass();
                Intent intent = new Intent(activity, KYCActivity.class);
                intent.putExtra("key-kyc-started-from", "My Profile");
                // The result returns to the activity under request code 2, and the extra tags the
                // KYC flow as started from My Profile.
                activity.startActivityForResult(intent, 2);
                break;
            case 1:
                Boolean editOn = (Boolean) value;
                LinearLayout layout = activity.binding.phoneNumberLayout;
                // A null Boolean would throw here when it is unboxed.
                layout.setEnabled(editOn);
                break;
            default:
                String name = (String) value;
                ConstraintLayout nameLayout = activity.binding.nameLayout;
        }
    }
}
