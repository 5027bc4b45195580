/*
 * Saves a submitted birthday string through the profile view model as the BIRTHDAY field and does
 * nothing when the picker closes.
 */
package app.profile.bind

import domain.profile.ProfileField
import app.input.DatePickerCallback

class BirthdayInputListener(
    private val profileViewModel: ProfileViewModel
) : DatePickerCallback {

    /**
     * The value goes to saveField unchanged, so it must match the yyyy-MM-dd pattern saveField
     * parses, or the save is dropped.
     */
    override fun onValueSubmitted(value: String) {
        profileViewModel.saveField(ProfileField.BIRTHDAY, value)
    }

    override fun onClose() {
        // nothing to do
    }
}
