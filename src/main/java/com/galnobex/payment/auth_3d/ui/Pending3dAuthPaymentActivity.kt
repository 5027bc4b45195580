/*
 * Hosts a fragment from the injection package and passes its outcome back to the launching screen.
 * The launching intent's "pending-payment-info" parcelable becomes the fragment's argument. Once
 * the fragment posts a bundle under "result", that bundle goes back with RESULT_OK and the
 * activity finishes. Back presses are swallowed.
 */
package com.galnobex.payment.auth_3d.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import binding.inflateAndBind
import app.databinding.FragmentContainerBinding as LayoutFragmentContainerBinding
import com.galnobex.R
import injection.InjectedActivity
import injection.Pending3dAuthFragment as PaymentLibrary

class Pending3dAuthPaymentActivity : InjectedActivity() {

    override fun getLogTag(): String? {
        return Pending3dAuthPaymentActivity::class.simpleName
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = inflateAndBind<LayoutFragmentContainerBinding>(R.layout.layout_fragment_container)

        // Registered with this activity as owner and enabled from the start, so system back never
        // reaches the default handling while the screen is shown.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        // Hands the fragment's result back to the caller and closes the screen.
        supportFragmentManager.setFragmentResultListener("result", this) { _, result ->
            setResult(RESULT_OK, Intent().putExtras(result))
            finish()
        }

        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragmentContainerView,
                    PaymentLibrary()
                        .apply {
                            arguments = Bundle().apply {
                                putParcelable(
                                    "pending-payment-info",
                                    intent.extras?.getParcelable<Parcelable>("pending-payment-info")
                                )
                            }
                        }
                )
            }
        }
    }

    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing (disable back pressing).
        }
    }
}
