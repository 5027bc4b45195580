/*
 * Shows the logout splash screen in its splash theme and makes the back button do nothing.
 */
package com.galnobex.ui.splash

import android.os.Bundle
import app.di.LogoutSplashBaseActivity
import com.galnobex.R
import unlock.ui.UnlockListener

class LogoutSplashActivity : LogoutSplashBaseActivity(), UnlockListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is applied before the base activity's setup
        // runs.
        setTheme(R.style.Theme_Phyre_Splash)
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
    }
}
