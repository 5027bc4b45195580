/*
 * Observer whose target type depends on the field code. Codes 0 to 2 treat the target as
 * MyProfileActivity and update, in order, the verified badge, the enabled state of the
 * date-of-birth row and the email text. Any other code passes the value to a ProfileEventHandler.
 * A target that does not match its code fails with ClassCastException on the first change.
 */
package app.profile.bind;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.galnobex.ui.settings.profile.MyProfileActivity;
import events.ProfileEventHandler;

public final class ProfileValueObserver implements Observer {
    public final int field;
    public final Object target;

    public ProfileValueObserver(Object target, int field) {
        this.field = field;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (field) {
            case 0:
                MyProfileActivity instance = (MyProfileActivity) target;
                // A null Boolean would throw when it is unboxed in the if test below.
                Boolean inited = (Boolean) value;
                int i = MyProfileActivity.DEFAULT_INDEX;
                instance.getClass();
                // A hidden badge is GONE, so it takes no space.
                if (inited) {
                    instance.binding.verifiedBadge.setVisibility(View.VISIBLE);

                } else {
                    instance.binding.verifiedBadge.setVisibility(View.GONE);
                }
                break;
            case 1:
                MyProfileActivity instance2 = (MyProfileActivity) target;
                Boolean editOn = (Boolean) value;
                instance2.binding.dateOfBirthLayout.setEnabled(editOn);
                break;
            case 2:
                MyProfileActivity instance3 = (MyProfileActivity) target;
                String email = (String) value;
                instance3.binding.emailText.setText(email);
                LinearLayout layout = instance3.binding.emailLayout;
                break;
            default:
                ProfileEventHandler instance4 = (ProfileEventHandler) target;
                // The value is forwarded unchanged and untyped, and the handler decides what it
                // means.
                instance4.handle(value);
        }
    }
}
