package com.galnobex.wuki.ui

import android.os.Bundle
import app.zaldevio.codes.EnterWukiCodesFragment
import com.galnobex.R
import kycbase.KycBaseActivity

/**
 * Hosts the Wuki codes screen (EnterWukiCodesFragment), which sets this activity's result (the
 * added card) and finishes it.
 */
class WukiCodesVerificationActivity : KycBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wuki_verification)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fcNavWukiCardVerification, EnterWukiCodesFragment())
                .commit()
        }
    }
}
