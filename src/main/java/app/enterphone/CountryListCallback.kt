package app.enterphone

import android.os.Bundle
import android.text.TextUtils
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import country.Country
import java.util.Locale

class CountryListCallback(private val fragment: EnterPhoneFragment, private val savedInstanceState: Bundle?) : Function1<List<Country>, Unit> {
    
    override fun invoke(supportedCountries: List<Country>) {
        // The phone input gets the list before any number or default is set on it.
        fragment.phoneInput.b(supportedCountries)
        val savedNumber = savedInstanceState?.getString("phoneNumber")
        // A number saved in the instance state takes priority over any default country.
        if (!TextUtils.isEmpty(savedNumber)) {
            fragment.phoneInput.setNumber(savedNumber)
        } else {
            // Default country, falling back to the device locale when none is set
            var defaultCountryCode: String? = if ("BG".isEmpty()) null else "BG"
            if (defaultCountryCode == null) {
                defaultCountryCode = Locale.getDefault().country
            }
            val phoneInput = fragment.phoneInput
            val country = Country.valueOf(defaultCountryCode)
            // If the chosen code is not in the supported list, the first supported country is used
            // instead. An empty list keeps the chosen code.
            val selectedCountry = if (supportedCountries.contains(country)) defaultCountryCode else null
            phoneInput.setEmptyDefault(selectedCountry ?: supportedCountries.firstOrNull()?.name ?: defaultCountryCode)
        }
    }
}
