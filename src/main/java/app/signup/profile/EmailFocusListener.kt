/*
 * On focus loss, checks a non-empty binding.firstInput with InputValidator.isValidEmail and either
 * stores the email in the view model and clears the error on binding.passwordLayout, or nulls the
 * email and shows the invalid-email message there. Gaining focus or an empty field changes
 * nothing.
 */
package app.signup.profile

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textfield.TextInputLayout
import com.galnobex.R
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment
import app.databinding.LoginFormBinding
import app.registration.details.PersonalDetailsViewModel
import app.settings2.InputValidator

class EmailFocusListener  (
    val binding: LoginFormBinding,
    val fragment: SignUpUSerProfileFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val emailEditText: AppCompatEditText = binding.firstInput
            if (!TextUtils.isEmpty(emailEditText.getText())) {
                val isValidEmail: Boolean = InputValidator.isValidEmail(
                    emailEditText.getText()
                )
                val layout: TextInputLayout = binding.passwordLayout
                if (isValidEmail) {
                    val presenter: PersonalDetailsViewModel = fragment.getPresenter()
                    // The stored value is trimmed, while the validator sees the untrimmed text.
                    presenter.email = emailEditText.getText().toString().trim()
                    layout.setError(null)
                } else {
                    val presenterErr: PersonalDetailsViewModel = fragment.getPresenter()
                    // Nulling on failure stops an earlier valid email from surviving an invalid
                    // edit.
                    presenterErr.email = null
                    layout.setError(fragment.getString(R.string.enter_valid_email))
                }
            }
        }
    }
}
