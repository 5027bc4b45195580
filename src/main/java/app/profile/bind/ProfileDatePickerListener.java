/*
 * Handles the confirm button of the Material date picker. The selected epoch millis become a
 * calendar date, which is checked against an 18-year minimum age and the InputValidator.BASE_DATE
 * lower bound. The date is then either passed to the callback or rejected with an error dialog.
 */
package app.profile.bind;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.galnobex.R;
import com.galnobex.ui.settings.profile.MyProfileActivity;
import app.settings2.InputValidator;
import app.dialogs.ErrorDialog;
import app.input.DatePickerCallback;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;

public final class ProfileDatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    public final MyProfileActivity activity;
    public final DatePickerCallback callback;

    public ProfileDatePickerListener(MyProfileActivity activity, DatePickerCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositiveButtonClick(Object obj) {
        Long selectedTimeMillis = (Long) obj;
        int i = MyProfileActivity.DEFAULT_INDEX;
        MyProfileActivity myProfileActivity = this.activity;
        myProfileActivity.getClass();
        Instant loctime = Instant.ofEpochMilli(selectedTimeMillis.longValue());
        ZoneId zoneut = ZoneId.of(ZoneOffset.UTC.getId());

        // Reading the millis in UTC keeps the picked day; in a zone west of UTC the same instant
        // could fall on the previous date.
        LocalDate txtlocalDate = loctime.atZone(zoneut).toLocalDate();

        LocalDate earliestDate = InputValidator.BASE_DATE;
        // The cutoff is today minus 18 years, and a birth date exactly on the cutoff passes
        // because isAfter is strict.
        boolean isBelow18 = txtlocalDate.isAfter(LocalDate.now().minusYears(18));

        DatePickerCallback patchDate;
        patchDate = this.callback;
        // Both rejections show an error and close the picker. Only accepted dates reach
        // onValueSubmitted, as ISO yyyy-MM-dd text.
        if (isBelow18) {
            new ErrorDialog(myProfileActivity, R.string.below_18_years_old_message).show();
            patchDate.onClose();
        } else {

            // Reached only when the age test passes; a date equal to BASE_DATE is accepted because
            // isBefore is strict.
            if (txtlocalDate.isBefore(InputValidator.BASE_DATE)) {
                new ErrorDialog(myProfileActivity, R.string.below_1930_old_message).show();
                patchDate.onClose();
            } else {

                patchDate.onValueSubmitted(txtlocalDate.toString());
            }
        }
    }
}
