/*
 * Collects the sign-in details passed in its arguments and forwards them, together with the
 * consent ids the user selects, to the next screen of the sign-in navigation graph. onViewCreated
 * first wires the toolbar to the activity's NavController and resets the view model. It then
 * validates the arguments and registers the observers: selectedIds triggers navigation,
 * errorMessage opens a URL in the in-app web view, and navigation is handed to daldaLixManager's
 * state observer. The arguments are read before any observer is registered, so the lateinit fields
 * are set before a selection callback reads them.
 */
package com.galnobex.marketing_consents.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galnobex.R
import com.galnobex.webview.WebViewLauncherFactory
import consents.SelectionBaseFragment

class MarketingConsentsFragment : SelectionBaseFragment() {

	private lateinit var navController: NavController
	private lateinit var phoneNumber: String
	private lateinit var country: String
	private var existingUser: Boolean = false
	private var isNfcEnabled: Boolean = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val act = requireActivity()
		navController = Navigation.findNavController(act, R.id.fragNavHostSignInMain)

		//Back navigation button support
		binding.apply {
			// The configuration takes the graph's start destination as the only top-level one, so
			// the toolbar shows an up arrow on every other destination.
			toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph) { false })

			// Setting this listener replaces the one installed by setupWithNavController, so the
			// arrow goes through the back dispatcher rather than navigateUp.
			toolbar.setNavigationOnClickListener {
				requireActivity().onBackPressedDispatcher.onBackPressed()
			}
		}

		viewModel.apply {
			// Runs before the observers are registered, so each new view starts with hasLoaded
			// cleared and enabledFlag set.
			hasLoaded = false
			enabledFlag.value = true
		}

		//Take & validate arguments
		phoneNumber = arguments?.getString("phoneNumber") ?: throw IllegalArgumentException("'phoneNumber' is required!")
		country = arguments?.getString("country") ?: throw IllegalArgumentException("'country' is required")
		// Only its presence is checked; the value itself is not kept.
		arguments?.getString("privacyPolicyUrl") ?: throw IllegalArgumentException("'privacyPolicyUrl' is required!")
		// getBoolean returns the false default for a missing key, so this throw, like the one on
		// the next line, fires only when arguments is null.
		existingUser = arguments?.getBoolean("isExistingUser", false) ?: throw IllegalArgumentException("'isExistingUser' is required")
		isNfcEnabled = arguments?.getBoolean("isNfcEnabled", false) ?: throw IllegalArgumentException("'isExistingUser' is required")

		val tcDefaultUrl = getString(R.string.general_tc_url)

		//Handle navigation trigger
		viewModel.selectedIds.observe(viewLifecycleOwner) { consentIds ->
			val isExistingUser = existingUser

			// The consent ids are copied into an ArrayList because putStringArrayList accepts only
			// that type.
			val args = Bundle().apply {
				putString("phoneNumber", phoneNumber)
				putString("country", country)
				putStringArrayList("consent_ids", ArrayList(consentIds))
				putBoolean("isNfcEnabled", isNfcEnabled)
			}

			// Existing users go to signInFragment and new users go to signUpParentFragment. Both
			// use single-top, so a repeated selection reuses a destination already on top instead
			// of stacking another.
			if (isExistingUser) {
				navController.navigate(
					R.id.signInFragment,
					args,
					NavOptions.Builder()
						.setLaunchSingleTop(true)
						.setEnterAnim(R.anim.slide_in_right)
						.setExitAnim(R.anim.slide_out_left)
						.build()
				)
			} else {
				navController.navigate(
					R.id.signUpParentFragment,
					args,
					NavOptions.Builder()
						.setLaunchSingleTop(true)
						.setEnterAnim(R.anim.slide_in_right)
						.setExitAnim(R.anim.slide_out_left)
						.build()
				)
			}
		}

		//Open the requested URL in the in-app web view
		viewModel.errorMessage.observe(viewLifecycleOwner) { url ->
			WebViewLauncherFactory.create(url).launch(requireContext())
		}

		viewModel.apply {
			navigation.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
		}
	}
}
