/*
 * Hosts the pending-registration screen: it reports a null screen name and, once the base onCreate
 * has run, inflates and binds the pending-registration layout.
 */
package com.galnobex.business_account_verification.ui

import android.os.Bundle
import app.binding.inflateAndBind
import app.businessaccount.verification.PendingActivityBase
import app.databinding.FragmentContainerBinding4 as ActivityBusinessAccountPendingRegistrationBinding
import com.galnobex.R

internal class BusinessAccountPendingRegistrationActivity : PendingActivityBase() {
    override val screenName: String? get() {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inflateAndBind<ActivityBusinessAccountPendingRegistrationBinding>(R.layout.activity_business_account_pending_registration)
    }
}
