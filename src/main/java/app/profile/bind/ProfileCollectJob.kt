/*
 * Collects Boolean signals and, on each true one, saves the selected country to the profile when
 * editing is allowed and its name differs from the stored country.
 */
package app.profile.bind

import domain.profile.ProfileField
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.l1_2

internal class ProfileCollectJob(
  private val flow: l1_2<Boolean>,
  private val presenter: ProfileEditViewModel,
) {
  /**
   * Declared to return Nothing, so it keeps suspending until cancelled or failing.
   */
  suspend fun collectFlow(): Nothing = flow.collect(CountryFlowCollector(presenter))

  private class CountryFlowCollector(
    private val presenter: ProfileEditViewModel,
  ) : FlowCollector<Boolean> {
    override suspend fun emit(canSave: Boolean) {
      if (canSave) {
        val countries = presenter.countryListInput.value ?: return
        val index = presenter.selectedCountryIndex.value ?: return
        // A null list, index or entry ends only this emission; later signals are still handled.
        val selection = countries[index] ?: return
        val canContinue = presenter.canEdit()
        val hasChanged = selection.name != presenter.userProfile?.country?.name
        if (canContinue && hasChanged) {
          presenter.saveField(ProfileField.COUNTRY, selection.toString())
        }
      }
    }
  }
}
