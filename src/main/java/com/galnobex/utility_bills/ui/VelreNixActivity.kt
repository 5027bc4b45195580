/*
 * Hosts the utility-bills navigation graph in a NavHostFragment and, only on first creation, sends
 * an optional deep link from the launching intent into that graph. The companion contract builds
 * the launch intent and takes no input.
 */
package com.galnobex.utility_bills.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import activityresult.LambdaResultContract
import app.binding.inflateAndBind
import app.databinding.NavVelreNixBinding
import base.BaseActivity
import com.galnobex.R
import androidx.navigation.NavDeepLinkRequest

class VelreNixActivity : BaseActivity() {

  companion object {
    @JvmStatic
    val createIntentContract = LambdaResultContract { context: Context, _: Unit ->
      Intent(context, VelreNixActivity::class.java)
    }
  }

  override val screenName: String?
    get() = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    inflateAndBind<NavVelreNixBinding>(R.layout.activity_utility_bills)

    // A restored instance already has its back stack, so following the deep link again would stack
    // a second copy of the destination.
    if (savedInstanceState == null) {

      val navHostFragment = supportFragmentManager.findFragmentById(R.id.fcNavVelreNix) as NavHostFragment
      val navController = navHostFragment.navController
      // With no extra here, the graph stays on its start destination.
      val deepLinkUri = intent.getParcelableExtra<Uri>("key_extra_deep_link_uri")

      if (deepLinkUri != null) {
        val deepLinkRequest = NavDeepLinkRequest.Builder.fromUri(deepLinkUri).build()
        // No navigation options or extras are passed, so the graph's defaults for that destination
        // apply.
        navController.navigate(deepLinkRequest, null, null)
      }
    }
  }
}
