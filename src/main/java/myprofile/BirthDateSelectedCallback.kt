package myprofile

import app.profile.bind.ProfileEditViewModel
import domain.profile.ProfileField
import java.time.Instant
import java.time.ZoneOffset

/** Saves the birth date picked in the profile's date picker (UTC epoch milliseconds) as yyyy-MM-dd. */
class BirthDateSelectedCallback(val viewModel: ProfileEditViewModel) : (Long) -> Unit {
    override fun invoke(selection: Long) {
        viewModel.saveField(ProfileField.BIRTHDAY, Instant.ofEpochMilli(selection).atZone(ZoneOffset.UTC).toLocalDate().toString())
    }
}
