/*
 * Hosts the source-of-funds navigation in a single fragment container. Its companion object is the
 * launch contract and returns a SourceOfFunds read from the "source-of-funds" extra.
 */
package com.galnobex.bank_transfer.source_of_funds

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.commit
import binding.inflateAndBind
import com.galnobex.R
import com.galnobex.kyc.domain.model.SourceOfFunds
import app.databinding.FragmentContainerBinding
import sourceoffunds.SourceOfFundsActivityBase
import app.kyc.fundsource.SourceOfFundsNavHostFragment

class BankTransferSourceOfFundsActivity : SourceOfFundsActivityBase() {

    companion object : ActivityResultContract<Unit, SourceOfFunds?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, BankTransferSourceOfFundsActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): SourceOfFunds? {
            // A cancelled result or a missing intent yields null even if extras exist.
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            return intent.extras?.getParcelable("source-of-funds")
        }
    }

    /**
     * simpleName is nullable, hence String?.
     */
    override val screenName: String?
        get() = BankTransferSourceOfFundsActivity::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = inflateAndBind<FragmentContainerBinding>(R.layout.layout_fragment_container)

        // Runs only on first creation. After recreation the FragmentManager restores the nav host,
        // and replacing it here would discard its restored back stack.
        if (savedInstanceState == null) {
            val fragment = SourceOfFundsNavHostFragment()
            supportFragmentManager.commit {
                replace(
                    binding.fragmentContainer.id, fragment
                )
                // Making it the primary navigation fragment routes system back presses to its
                // child back stack first.
                setPrimaryNavigationFragment(fragment)
            }

        }
    }

}
