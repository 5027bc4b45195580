/*
 * Handles focus changes on the date field binding.phoneInput of the sign-up form. Gaining focus
 * recolours the status text and selects the whole entry. Losing focus checks a non-empty entry
 * with the fragment's parseDateOfBirth, then either hands it to validateDateOfBirth or clears the
 * view model's birthDateText and shows an error on binding.emailLayout.
 */
package app.signup.profile

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.galnobex.R
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment
import app.databinding.LoginFormBinding
import app.registration.details.PersonalDetailsViewModel

class BirthDateFocusListener  (
    val binding: LoginFormBinding,
    val fragment: SignUpUSerProfileFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val phoneEditText: AppCompatEditText = binding.phoneInput
        val statusText: TextView = binding.errorText
        if (hasFocus) {
            // Neither focus branch recolours a status text that already has the error colour, so
            // an error stays visible until something else resets it.
            if (statusText.getCurrentTextColor() != fragment.errorColor) {
                statusText.setTextColor(fragment.primaryColor)
            }
            if (!TextUtils.isEmpty(phoneEditText.getText())) {
                // Selection runs from 0 to length, e.g. 0..10 for a ten-character date.
                phoneEditText.setSelection(0, phoneEditText.length())
            }
        } else {
            if (statusText.getCurrentTextColor() != fragment.errorColor) {
                statusText.setTextColor(fragment.greyColor)
            }
            if (!TextUtils.isEmpty(phoneEditText.getText())) {
                // A null parse result means the text is not a usable date; an empty field skips
                // validation and the submit update altogether.
                if (fragment.parseDateOfBirth() != null) {
                    fragment.validateDateOfBirth()
                } else {
                    val presenter: PersonalDetailsViewModel = fragment.getPresenter()
                    presenter.birthDateText = null
                    statusText.setTextColor(fragment.errorColor)
                    val errorMessage: String? =
                        fragment.getString(R.string.enter_valid_birth_date)
                    binding.emailLayout.setError(errorMessage)
                }
                // Runs after both branches, but only for a non-empty field.
                val presenterUpd: PersonalDetailsViewModel = fragment.getPresenter()
                presenterUpd.updateSubmitEnabled()
            }
        }
    }
}
