package observers;

import androidx.lifecycle.Observer;

import com.galnobex.ui.settings.profile.MyProfileActivity;

/**
 * Toggles the profile's email row with the editable flag (kind 1 is the only one used).
 */
public final class ProfileFieldObserver implements Observer {
    public final MyProfileActivity activity;
    public final int kind;

    public ProfileFieldObserver(MyProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        activity.binding.fourthRow.setEnabled(Boolean.TRUE.equals(value));
    }
}
