/*
 * Hosts the source-of-funds navigation graph and turns its results into outcomes. A selected
 * source finishes the host activity with RESULT_OK and puts the choice in the "source-of-funds"
 * extra. A Dismissed result moves from the info screen to the source-of-funds screen.
 */
package app.kyc.fundsource

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.galnobex.R
import navigation.observeNavResult

class SourceOfFundsNavHostFragment : NavHostFragment() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The graph is set in onCreate so it exists before onViewCreated starts observing
		// navigation results.
		navController.graph = navController.navInflater.inflate(R.navigation.nav_bank_transfer_select_source_of_funds)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		SourceOfFundsResultListener().observeNavResult(this) { result ->
			when (result) {
				is SourceOfFundsResult.SourceOfFundsSelected -> {
					requireActivity().apply {
						setResult(
							Activity.RESULT_OK, Intent().apply {
							putExtra("source-of-funds", result.sourceOfFunds)
						})
						finish()
					}
				}

				SourceOfFundsResult.Dismissed -> {
					navController.navigate(R.id.action_bankTransferSelectSourceOfFundsInfoFragment_to_bankTransferSourceOfFundsFragment, Bundle(), null)
				}
			}
		}
	}
}
