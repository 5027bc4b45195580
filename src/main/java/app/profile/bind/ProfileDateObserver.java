/*
 * Shows the date of birth from a LiveData stream as text, formatted with the formatter the
 * activity supplies.
 */
package app.profile.bind;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.galnobex.ui.settings.profile.MyProfileActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class ProfileDateObserver implements Observer {
    public final MyProfileActivity activity;
    public final DateTimeFormatter formatter;

    public ProfileDateObserver(MyProfileActivity activity, DateTimeFormatter formatter) {
        this.activity = activity;
        this.formatter = formatter;
    }

    /**
     * DOB
     */
    @Override
    public void onChanged(Object value) {
        LocalDate dob = (LocalDate) value;
        // A null date leaves the previous text in place rather than clearing it.
        if (dob != null) {
            activity.binding.dateOfBirthText.setText(formatter.format(dob));
        }
        LinearLayout layout = activity.binding.dateOfBirthLayout;

    }
}
