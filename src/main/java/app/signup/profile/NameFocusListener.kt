/*
 * Checks the name typed into binding.secondInput when the field loses focus and records the
 * outcome in the view model and on binding.codeLayout. The entry is split into words, each matched
 * against NameValidator's Latin or Cyrillic name pattern. The resulting ValidationResult decides
 * whether firstName gets the trimmed text or null, and which error message shows. Submit
 * availability is refreshed afterwards.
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
import app.name.validation.NameValidator
import java.util.regex.Pattern

/**
 * Validates the full name when the name field loses focus.
 */
class NameFocusListener(
    val binding: LoginFormBinding,
    val fragment: SignUpUSerProfileFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val nameEditText: AppCompatEditText = binding.secondInput
            if (!TextUtils.isEmpty(nameEditText.getText())) {
                val trimmedName: String = nameEditText.getText().toString().trim()
                // At least two words are needed, and all words must match the same name pattern.
                val words = trimmedName.replace(Regex("\\s{2,}"), " ").split(" ")
                var validationResult: NameValidator.ValidationResult
                // A single word is INVALID before any pattern is checked.
                if (words.size >= 2) {
                    validationResult = NameValidator.ValidationResult.VALID
                    var pattern: Pattern? = null
                    // The first word fixes the script; a later word needing the other pattern ends
                    // the loop as HAS_SPECIAL_CHARS, e.g. a Latin word followed by a Cyrillic one.
                    for (word in words) {
                        val wordPattern: Pattern = if (NameValidator.containsCyrillic(word)) {
                            NameValidator.cyrillicNamePattern
                        } else {
                            NameValidator.latinNamePattern
                        }
                        if (pattern != null && pattern != wordPattern) {
                            validationResult = NameValidator.ValidationResult.HAS_SPECIAL_CHARS
                            break
                        }
                        pattern = wordPattern
                        // A word that fails its own script's pattern also ends the loop, so VALID
                        // survives only if every word passes.
                        if (!wordPattern.matcher(word).matches()) {
                            validationResult = NameValidator.ValidationResult.HAS_SPECIAL_CHARS
                            break
                        }
                    }
                } else {
                    validationResult = NameValidator.ValidationResult.INVALID
                }
                val layout: TextInputLayout = binding.codeLayout
                when (validationResult) {
                    NameValidator.ValidationResult.VALID -> {
                        val viewModel: PersonalDetailsViewModel = fragment.getPresenter()
                        // Stores the whole trimmed entry, not the split words.
                        viewModel.firstName = trimmedName.trim()
                        layout.setError(null)
                    }

                    NameValidator.ValidationResult.INVALID -> {
                        val presenterIn: PersonalDetailsViewModel = fragment.getPresenter()
                        // Both failure branches null firstName so an earlier valid name does not
                        // survive an invalid edit.
                        presenterIn.firstName = null
                        layout.setError(
                            fragment.getString(
                                R.string.register_names_error_message
                            )
                        )
                    }

                    NameValidator.ValidationResult.HAS_SPECIAL_CHARS -> {
                        val presenterSp: PersonalDetailsViewModel = fragment.getPresenter()
                        presenterSp.firstName = null
                        layout.setError(
                            fragment
                                .getString(R.string.register_names_special_chars_error_message)
                        )
                    }

                    else -> {}
                }
            }
            // Runs on every focus loss, even when the field is empty and no check above ran.
            val presenter: PersonalDetailsViewModel = fragment.getPresenter()
            presenter.updateSubmitEnabled()
        }
    }
}
