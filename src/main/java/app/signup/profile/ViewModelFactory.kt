/*
 * Builds a PersonalDetailsViewModel from the fragment's fields for any modelClass requested and
 * casts it to T unchecked.
 */
package app.signup.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment
import app.registration.details.PersonalDetailsViewModel

class ViewModelFactory (
    val fragment: SignUpUSerProfileFragment,
) : ViewModelProvider.Factory {
    /**
     * Seven dependencies are asserted with !!, so create throws NullPointerException if any is
     * still null; countryLoader and analyticsLogger are passed as they are.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PersonalDetailsViewModel(
            fragment.dialogHelper!!,
            fragment.fragmentFactory!!,
            fragment.dispatcher!!,
            fragment.appPreferences!!,
            fragment.countryLoader,
            fragment.analyticsLogger,
            fragment.compositeDisposable!!,
            fragment.timeProvider!!,
            fragment.navigator!!
        ) as T
    }
}
