package app.resetphone.country

import com.galnobex.ui.landing.resetphone.view.ResetPhoneFragment
import on.Country
import java.util.Locale

class CountryListUpdater(private val fragment: ResetPhoneFragment) : (List<Country>) -> Unit {
    override fun invoke(list: List<Country>) {
        // Update the UI with the new list of countries
        fragment.binding?.phoneInput?.b(list)
        // Use the preset country if it is in the list, else the first country of the list
        val defaultCountry = "BG".takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
        // With an empty list, contains is false and the preset country is kept.
        fragment.binding?.phoneInput?.setEmptyDefault(if (list.contains(Country.valueOf(defaultCountry))) defaultCountry else list.firstOrNull()?.name ?: defaultCountry)
    }
}
