package com.galnobex.occupation.splash.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import base.BaseActivity
import com.galnobex.R
import com.galnobex.occupation.domain.UserOccupation
import com.galnobex.occupation.update.ui.UpdateOccupationFragment

class OccupationSplashActivity : BaseActivity(), UpdateOccupationFragment.OccupationSelectionListener, dagger.hilt.internal.GeneratedComponentManager<Any> {

    // The occupation choice (a Hilt fragment) takes its graph from this activity's.
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
    override fun getLogTag(): String = "OccupationSplashActivity"

    override fun onOccupationSelected(occupation: UserOccupation) {
        // Any selection closes the splash; the chosen value itself is not used here.
        finish()
    }

    /**
     * Back press is ignored, so this screen closes through onOccupationSelected.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_occupation_splash
        )

        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.flContainer,
                    UpdateOccupationFragment.newInstance(
                        title = getString(R.string.occupation_splash_title),
                        subtitle = getString(R.string.occupation_splash_subtitle),
                        buttonText = getString(R.string.button_continue)
                    ),
                    null
                )
                .commit()
        }
    }
}
