/*
 * Hosts the physical card order flow: it inflates the activity layout and, on the support fragment
 * manager, registers a MultiCallback for results sent under "result-key-card", bound to this
 * activity's lifecycle.
 */
package com.galnobex.payment_cards.veltanex

import android.os.Bundle
import binding.bindContentView
import app.callbacks2.MultiCallback
import com.galnobex.R
import app.paymentcard.order.BaseActivity
import unlock.ui.ScreenNameProvider

class OrderPhysicalCardActivity : BaseActivity(), ScreenNameProvider {

    override val trackingName: String = OrderPhysicalCardActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindContentView(this, R.layout.activity_veltanex)

        supportFragmentManager.setFragmentResultListener("result-key-card", this, MultiCallback(this, 22))
    }
}
