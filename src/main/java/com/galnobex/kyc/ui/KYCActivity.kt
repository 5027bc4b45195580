/*
 * Opens the KYC flow in its own activity. Callers build the launch Intent from an optional Input
 * through CreateIntent, or through the contract wrapped around it. On first creation, onCreate
 * reads those extras back and passes them as arguments to a single KYCNavHostFragment placed in
 * the container.
 */
package com.galnobex.kyc.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import activityresult.LambdaResultContract
import activityutils.launchIntent
import app.binding.inflateAndBind
import app.databinding.FragmentContainerBinding
import intents.putExtraString
import kycbase.KycBaseActivity
import com.galnobex.R

class KYCActivity : KycBaseActivity() {

    override val screenName: String? = null
    data class Input(
        val subtitle: String? = null,
        val startedFrom: String? = null,
        val startVerification: Boolean = false,
        val skipOccupation: Boolean = false)

    /**
     * The subtitle and startedFrom extras are written only when they are non-null. The two
     * booleans are written whenever an input is given. A null input gives an intent with no
     * extras, which onCreate reads as null strings and false flags.
     */
    object CreateIntent : (Context, Input?) -> Intent {
        override fun invoke(context: Context, input: Input?): Intent {
            val intent = Intent(context, KYCActivity::class.java)
            input?.let {
                it.subtitle?.let { s -> intent.putExtraString("key-kyc-status-subtitle", s) }
                it.startedFrom?.let { s -> intent.putExtraString("key-kyc-started-from", s) }
                intent.putExtra("key-start-verification", it.startVerification)
                intent.putExtra("key-skip-occupation", it.skipOccupation)
            }
            return intent
        }
    }

    companion object {
        val createIntentContract = LambdaResultContract(CreateIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = inflateAndBind<FragmentContainerBinding>(R.layout.layout_fragment_container)
        // After recreation the fragment manager restores the host it already holds, so adding
        // another here would stack a second nav host.
        if (savedInstanceState == null) {
            val fm = supportFragmentManager
            fm.beginTransaction().apply {
                // These keys become the graph's start arguments for the status screen, but only
                // when verification is not started directly.
                val statusArgs = Bundle().apply {
                    putString("subtitle", this@KYCActivity.launchIntent().getStringExtra("key-kyc-status-subtitle"))
                    putString("startedFrom", this@KYCActivity.launchIntent().getStringExtra("key-kyc-started-from"))
                    putBoolean("skipOccupation", intent.getBooleanExtra("key-skip-occupation", false))
                }
                val navFragment = KYCNavHostFragment().apply {
                    arguments = Bundle().apply {
                        putBundle("key-kyc-status-args", statusArgs)
                        putBoolean("key-start-verification", intent.getBooleanExtra("key-start-verification", false)
                        )
                    }
                }
                add(binding.fragmentContainer.id, navFragment, null)
                // Making the host primary routes back presses to its NavController.
                setPrimaryNavigationFragment(navFragment)
            }.commit()
        }
    }
}
