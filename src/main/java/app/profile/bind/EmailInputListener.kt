/*
 * Saves a submitted email string through the profile view model as the EMAIL field and does
 * nothing when the input closes.
 */
package app.profile.bind

import domain.profile.ProfileField
import app.input.DatePickerCallback

class EmailInputListener(
    private val profileViewModel: ProfileViewModel
) : DatePickerCallback {

    override fun onValueSubmitted(value: String) {
        profileViewModel.saveField(ProfileField.EMAIL, value)
    }

    override fun onClose() {
        //Not interested
    }
}
