/*
 * Validates one edited form field according to its kind and passes the field, with its error set
 * or cleared, to an input field updater. Phone numbers are parsed against the region for the
 * selected country code, and valid ones are split again into code and number. Plain fields need at
 * least two words, and emails must pass the email validator. Other kinds pass through unchanged,
 * and the submit flag is recomputed at the end.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import com.google.i18n.phonenumbers.NumberParseException
import com.galnobex.R
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem as Field
import phone.PhoneNumberHelper
import logging.Timber
import app.settings2.InputValidator

class OnFilledFieldReference(
    private val viewModel: LoyaltyCardIssueViewModel,
) : Function1<Field.FormField, Unit> {

    override fun invoke(formField: Field.FormField) {
        val onFieldChanged = InputFieldUpdater(viewModel)
        val stringProvider = viewModel.resourceManager

        when (formField) {
            is Field.FormField.PhoneNumberField -> {
                val phoneUtil = PhoneNumberHelper.phoneNumberUtil
                // Expects the code value to be digits after an optional leading plus; for example
                // "+44" gives 44, which is then turned into a region code for parsing.
                val countryCode = formField.codeFieldValue.value.removePrefix("+").toInt()

                // A parse failure is logged and treated the same as an invalid number.
                val phoneNumber = try {
                    phoneUtil.parse(formField.value, phoneUtil.getRegionCodeForCountryCode(countryCode))
                } catch (e: NumberParseException) {
                    Timber.e(e, "Error parsing phone number")
                    null
                }

                if (phoneNumber == null || !phoneUtil.isValidNumber(phoneNumber)) {
                    onFieldChanged(
                        formField.copy(
                            error = "",
                        ),
                    )
                } else {
                    // If findCountry returns null, no update is made, so the field keeps its
                    // previous value and error.
                    PhoneNumberHelper.findCountry(formField.value, formField.codeFieldValue.value)?.let { (codeValue, number) ->
                        onFieldChanged(
                            formField.copy(
                                value = number,
                                error = null,
                                codeFieldValue = formField.codeFieldValues.find { it.value == codeValue } ?: formField.codeFieldValue,
                            ),
                        )
                    }
                }
            }

            is Field.FormField.PlainField -> {
                // A blank value trims to an empty string, which splits into one part, so it gets
                // the names error just like a single word.
                if (formField.value.trim().split(LoyaltyCardIssueViewModel.whitespaceRegex).size < 2) {
                    val error = viewModel.resourceManager.getString(R.string.error_recipient_names)
                    onFieldChanged(formField.copy(error = error))
                } else {
                    onFieldChanged(formField.copy(error = null))
                }
            }

            is Field.FormField.EmailField -> {
                // Only the trimmed text is validated; the stored value keeps any surrounding
                // spaces.
                if (!InputValidator.isValidEmail(formField.value.trim())) {
                    onFieldChanged(formField.copy(error = stringProvider.getString(R.string.enter_valid_email)))
                } else {
                    onFieldChanged(formField.copy(error = null))
                }
            }

            else -> onFieldChanged(formField)
        }

        // Reads uiState again after the updater call, not a value captured before it, so the check
        // follows the field just handled.
        viewModel.updateCanSubmit(viewModel.uiState.value)
    }
}
