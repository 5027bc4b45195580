/*
 * Hosts the vignette screens by inflating and binding the activity_vignettes layout, and it
 * reports no screen name.
 */
package com.galnobex.vignettes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import activityresult.LambdaResultContract
import vignettes.hilt.InjectableActivity
import binding.inflateAndBind
import com.galnobex.R

class VignettesActivity : InjectableActivity() {

    companion object {
        /**
         * The contract takes no input and builds an explicit intent that opens this activity.
         */
        val createIntentLauncher =
            LambdaResultContract { context: Context, _: Unit ->
                Intent(context, VignettesActivity::class.java)
            }
    }

    override val screenName: String? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateAndBind<androidx.databinding.ViewDataBinding>(R.layout.activity_vignettes)
    }
}
