package myprofile

import com.galnobex.ui.settings.profile.MyProfileActivity
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/** The profile date picker's OK button: hands the selected date to the callback. */
class BirthDatePositiveClickListener(val activity: MyProfileActivity, val callback: (Long) -> Unit) :
    MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long?) {
        if (selection != null) callback(selection)
    }
}
