/*
 * Hosts the referral code screen: the toolbar's navigation icon acts as back, and one
 * ReferralCodeFragment is placed in fcvReferralCode.
 */
package com.galnobex.ui.referrals.referral_code

import android.os.Bundle
import androidx.fragment.app.commit
import binding.inflateAndBind
import com.galnobex.R
import app.databinding.ToolbarBinding4 as ActivityReferralCodeBinding
import ui.BaseActivity

class ReferralCodeActivity : BaseActivity() {

    override val screenName: String
        get() = ReferralCodeActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityReferralCodeBinding = inflateAndBind(R.layout.activity_referral_code)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fcvReferralCode, ReferralCodeFragment())
            }
        }
    }
}
