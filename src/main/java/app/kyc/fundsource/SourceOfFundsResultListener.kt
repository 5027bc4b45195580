/*
 * Maps fragment results for two request keys into SourceOfFundsResult values and gives them to a
 * LiveData that the host fragment observes.
 */
package app.kyc.fundsource

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2
import com.galnobex.kyc.domain.model.SourceOfFunds
import navigation.NavResultSource

class SourceOfFundsResultListener : NavResultSource<SourceOfFundsResult> {
	private val results = n0_2<SourceOfFundsResult>()

	override fun getResultLiveData(): LiveData<SourceOfFundsResult> = results

	/**
	 * These strings must match the keys the sending screens use, spelled exactly as written here.
	 */
	override fun getResultKeys(): Set<String> = setOf("bank-transfer-select-source-of-funds-info", "bank-tranfer-source-of-funds")

	/**
	 * Returns true only for the two known keys. A null bundle, or one without a "selected-source"
	 * parcelable, throws at the !! checks.
	 */
	override fun hasResultFor(result: Bundle?, requestKey: String): Boolean = when (requestKey) {
		"bank-tranfer-source-of-funds" -> {
			val sourceOfFunds: SourceOfFunds? = result!!.getParcelable("selected-source")
			results.m(SourceOfFundsResult.SourceOfFundsSelected(sourceOfFunds!!))
			true
		}

		"bank-transfer-select-source-of-funds-info" -> {
			results.m(SourceOfFundsResult.Dismissed)
			true
		}

		else -> false
	}
}
