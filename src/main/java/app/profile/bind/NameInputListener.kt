/*
 * Saves a submitted name string through the profile view model as the NAME field and does nothing
 * when the input closes.
 */
package app.profile.bind

import domain.profile.ProfileField
import app.input.DatePickerCallback

class NameInputListener(
    private val profileViewModel: ProfileViewModel
) : DatePickerCallback {

    override fun onValueSubmitted(value: String) {
        profileViewModel.saveField(ProfileField.NAME, value)
    }

    override fun onClose() {
        //Not interested
    }
}
