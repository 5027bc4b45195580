/*
 * Hosts the marketing consents screen: after the base activity's setup it inflates its layout and
 * places a MarketingConsentsFragment2 into the fragmentMarketingConsents container with a fade-in
 * and fade-out.
 */
package com.galnobex.marketing_consents.ui

import android.os.Bundle
import binding.ContentViewHelper
import com.galnobex.R
import app.occupation.selection.MarketingConsentsFragment2
import consents.SelectionBaseActivity

class MarketingConsentsActivity : SelectionBaseActivity() {

	override val tag: String?
		get() = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ContentViewHelper.setContentView(this, R.layout.activity_marketing_consents)
		// On recreation the fragment manager restores the fragment it already had, so replacing it
		// again would throw away that restored instance and its state.
		if (savedInstanceState == null) {
			val fm = supportFragmentManager
			val transaction = fm.beginTransaction()
			transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
			transaction.replace(R.id.fragmentMarketingConsents, MarketingConsentsFragment2(), FRAGMENT_TAG)
			transaction.commit()
		}
	}

	private companion object {
		const val FRAGMENT_TAG = "consents-fragment"
	}
}
