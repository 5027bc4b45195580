package com.galnobex.kyc.pep.ui

import android.os.Bundle
import androidx.fragment.app.commit
import app.callbacks2.MultiCallback
import com.galnobex.kyc.pep.declaration.ui.SydaVikFragment
import ui.BaseActivity

/** The PEP declaration on a screen of its own (opened from the profile); it closes when the declaration hands back its result. */
class PEPActivity : BaseActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    // The declaration (a Hilt fragment) takes its graph from this activity's.
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, SydaVikFragment()) }
        }
        supportFragmentManager.setFragmentResultListener("pep-declaration-result", this, MultiCallback(this, 17))
    }
}
