/*
 * Sets up edge-to-edge drawing with a transparent status bar, then hosts a crypto-currency
 * navigation fragment. The fragment is added only on first creation and set as the primary
 * navigation fragment. The companion's launch contract builds a plain intent and ignores its
 * input.
 */
package com.galnobex.crypto_currencies

import activityresult.LambdaResultContract
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.biometric.e0_2
import androidx.fragment.app.commit
import binding.inflateAndBind
import com.galnobex.R
import com.galnobex.crypto_currencies.navigation.CryptoCurrenciesNavFragment
import app.databinding.FragmentContainerBinding as LayoutFragmentContainerBinding
import app.hilt.BaseHiltActivity
import androidx.core.view.WindowCompat as e1_2

class CryptoCurrenciesActivity : BaseHiltActivity() {

    override val screenName: String? = CryptoCurrenciesActivity::class.qualifiedName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Together with the next line, this lets content draw behind the status bar instead of
        // below it.
        window.statusBarColor = getColor(android.R.color.transparent)
        e1_2.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Gated so this runs only on Android P (API 28) and newer.
            e0_2.f(window.attributes);
        }


        inflateAndBind<LayoutFragmentContainerBinding>(R.layout.layout_fragment_container)
        // On recreation the fragment manager restores the nav fragment, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val navFragment = CryptoCurrenciesNavFragment()
                add(R.id.fragmentContainerView, navFragment)
                setPrimaryNavigationFragment(navFragment)
            }
        }
    }

    companion object {
        val launchContract = LambdaResultContract(::IntentFactory)

        /**
         * The input is never read, so any value, null included, yields the same intent.
         */
        private fun IntentFactory(
            context: Context,
            unit: Any?
        ): Intent = Intent(context, CryptoCurrenciesActivity::class.java)
    }
}
