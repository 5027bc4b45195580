/*
 * Shows the tutorial screen: it inflates the layout and, on first creation only, adds a
 * BrivatecTutorialFragment to flContainer, passing on the launching intent's "brivatec-token"
 * extra under the same key.
 */
package com.galnobex.ui.payment.top_up.brivatec.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.databinding.ViewDataBinding
import binding.inflateAndBind
import com.galnobex.R
import app.topup.brivatec2.BrivatecTutorialFragment
import app.topup.brivatec2.TopUpBaseActivity

class TopUpBrivatecTutorialActivity : TopUpBaseActivity() {

    fun getToolbarTitle(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null if the intent carries no such extra, and the null is passed to the fragment
        // as is.
        val brivaTecToken = intent.getStringExtra("brivatec-token")

        inflateAndBind<ViewDataBinding>(this, R.layout.activity_top_up_brivatec_tutorial)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment: Fragment = BrivatecTutorialFragment()
            val bundle = Bundle()
            bundle.putString("brivatec-token", brivaTecToken)
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction().run {
                add(R.id.flContainer, fragment, null)
                commit()
            }
        }
    }
}
