/*
 * Activity whose own behaviour is to supply SignUpSplashViewModel from an injected factory. Its
 * onCreate only calls super.
 */
package com.galnobex.freemium.paid_plan_for_Free.ui

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.ui2.ScreenViewModel
import javax.inject.Inject
import paidplan.BaseGotPaidPlanForFreeSplashActivity
import paidplan.SignUpSplashViewModel

class GotPaidPlanForFreeSplashActivity : BaseGotPaidPlanForFreeSplashActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is lateinit, so it must be injected before this is called.
     */
    override fun createViewModel(lifecycleOwner: LifecycleOwner): ScreenViewModel =
        ViewModelProvider(this, viewModelFactory).get(SignUpSplashViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
