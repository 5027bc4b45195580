/*
 * Hosts the business account consent screen: it reports a null screen name and, after the base
 * class's onCreate, inflates the consent layout and binds it.
 */
package com.galnobex.business_account_verification.ui

import android.os.Bundle
import app.binding.inflateAndBind
import app.businessaccount.verification.ConsentActivityBase
import app.databinding.FragmentContainerBinding5 as ActivityBusinessAccountConsentBinding
import com.galnobex.R

internal class BusinessAccountConsentActivity : ConsentActivityBase() {
    override val screenName: String? get() {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inflateAndBind<ActivityBusinessAccountConsentBinding>(R.layout.activity_business_account_consent)
    }
}
