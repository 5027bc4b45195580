package countrypicker

import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import com.galnobex.ui.payment.custom_view.PhoneInputView

/** Hands a phone input's country change to the screen that [kind] names. */
class CountryChangeDispatcher(private val target: Any, private val kind: Int) : PhoneInputView.CountryChangedListener {
    override fun onCountryChanged(code: String) {
        // Kind 26: the sign-up phone entry checks the number again against the new country code.
        if (kind == 26) with(target as EnterPhoneFragment) { continueButton.isEnabled = phoneInput.isValid() }
    }
}
