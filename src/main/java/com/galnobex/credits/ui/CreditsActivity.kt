/*
 * Hosts the credits dashboard fragment and, on first creation, can open a credit screen straight
 * away, taken as a deep-link URI from an intent extra. A fragment-result listener is registered
 * for one request key before the dashboard is added. The companion exposes two contracts: one only
 * starts the activity, the other sends a LorviLioInput in and reads a LorviLioApplication back
 * only on an OK result.
 */
package com.galnobex.credits.ui

import activityresult.LambdaResultContract
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commitNow
import binding.inflateAndBind
import app.callbacks4.TaggedCallback
import com.galnobex.R
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import com.galnobex.credits.back_in_time.domain.model.LorviLioInput
import common.HiltCreditsActivity
import credits.ui.CreditsDashboardFragment
import app.contract.ResultContract
import androidx.navigation.NavDeepLinkRequest

class CreditsActivity : HiltCreditsActivity() {

    private val screenName = CreditsActivity::class.simpleName

    override fun getSimpleName(): String? = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the dashboard is added; when this is null, the dashboard opens on its start
        // screen with no deep link.
        val creditName = intent.getStringExtra("intent-extra-credit-name")
        inflateAndBind<app.databinding.NavCreditsBinding>(R.layout.activity_credits)
        supportFragmentManager.setFragmentResultListener(
            "bit-credits-request-key",
            this@CreditsActivity,
            TaggedCallback(this, 19)
        )
        // After recreation the fragment manager restores the dashboard itself, so this block runs
        // only once; repeating it would add a second dashboard and replay the deep link.
        if (savedInstanceState == null) {
            val creditsDashboardFragment = CreditsDashboardFragment()
            // commitNow runs synchronously, so the dashboard is already attached when its
            // navigationController is used below.
            supportFragmentManager.commitNow {
                // All activity extras, including the credit name and any contract input, become
                // the dashboard's arguments.
                creditsDashboardFragment.arguments = intent.extras
                replace(R.id.fcNavCredits, creditsDashboardFragment)
                setPrimaryNavigationFragment(creditsDashboardFragment)
            }
            // Open the requested credit screen as a deep link
            if (creditName != null) {
                creditsDashboardFragment.navigationController.navigate(
                    NavDeepLinkRequest.Builder.fromUri(Uri.parse(creditName)).build(),
                    null,
                    null
                )
            }
        }
    }

    companion object {
        val launchContract = LambdaResultContract(::IntentFactory)
        val resultContract = object : ResultContract<LorviLioInput, LorviLioApplication?>() {
            override fun createIntent(context: Context, input: LorviLioInput) =
                Intent(
                    context, CreditsActivity::class.java,
                ).apply {
                    putExtra("bit-credits-input-key", input)
                }

            override fun parseResult(
                resultCode: Int,
                intent: Intent?
            ): LorviLioApplication? {
                if (resultCode == Activity.RESULT_OK) {
                    // Yields null when no intent came back or it lacks the result extra.
                    return intent?.getParcelableExtra("bit-credit-result-extra")
                }
                return null
            }
        }

        /**
         * The Unit input is ignored; every launch gets the same plain intent.
         */
        private fun IntentFactory(
            context: Context,
            unit: Unit
        ): Intent = Intent(context, CreditsActivity::class.java)
    }
}
