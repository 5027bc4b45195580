/*
 * Fills a text builder with the country-change error title and subtitle, taking both strings from
 * the profile view model's resource lookup.
 */
package app.profile.bind

import com.galnobex.R
import credit.state.TextValuesBuilder

class CountryErrorTextSetter(private val profileViewModel: ProfileViewModel) : (TextValuesBuilder) -> Unit {

    override fun invoke(builder: TextValuesBuilder) {
        builder.apply {
            title = profileViewModel.getValue(R.string.bosch_country_change_error_title)
            primaryMessage = profileViewModel.getValue(R.string.bosch_country_change_error_subtitle)
        }
    }
}
