package com.galnobex.wuki.ui

import android.os.Bundle
import androidx.fragment.app.commit
import app.zaldevio.codes.EnterWukiCodesFragment
import ui.BaseActivity

/** The Wuki codes form on a screen of its own; the form sets the result (the added card) and closes it. */
class WukiCodesVerificationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, EnterWukiCodesFragment()) }
        }
    }
}
