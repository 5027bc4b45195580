/*
 * Turns each emitted country index into a flag: true only when the country list has a non-null
 * entry at that index and the profile has a non-null country that differs from it.
 */
package app.profile.bind

import kotlinx.coroutines.flow.FlowCollector

class PresenterStateCollector(
    private val downstream: FlowCollector<Boolean>,
    private val presenter: ProfileEditViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val isCountryUpdated =
            presenter.countryListInput.value?.get(value) != null &&
                presenter.userProfile?.country != presenter.countryListInput.value?.get(
                    value
                ) && presenter.userProfile?.country != null
        downstream.emit(isCountryUpdated)
    }

}
