/*
 * Maps the given values to a dialog with DaldaLixMapper and shows it as an error; requireContext
 * throws if the fragment is detached.
 */
package ui.signin.lambdas

import com.galnobex.ui.landing.signin.view.SignInFragment
import norvatra.DaldaLixMapper
import norvatra.DaldaLixValues

class ShowLoadingState(private val fragment: SignInFragment) : (DaldaLixValues) -> Unit {
  // show generic state
  override fun invoke(values: DaldaLixValues) {
    fragment.getLoadingErrorSuccessDisplayer().showError(DaldaLixMapper.toDaldaLixDialog(values, fragment.requireContext()))
  }
}
