/*
 * Hosts the bank transfer recipient screen: the activity inflates its layout and, on a fresh
 * launch, adds a BankTransferRecipientFragment into the fcvBankTransfer container, forwarding the
 * launching intent's extras as that fragment's arguments.
 */
package com.galnobex.bank_transfer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.databinding.ViewDataBinding
import app.binding.inflateAndBind
import com.galnobex.R
import app.bank_transfer.recipient.BankTransferRecipientFragment
import app.bank_transfer.recipient.InjectableActivity

internal class BankTransferActivity : InjectableActivity() {
    override val screenName: String? get() = BankTransferActivity::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inflateAndBind<ViewDataBinding>(layoutId = R.layout.activity_bank_transfer)

        // On recreation the fragment manager restores the fragment it added earlier, so returning
        // here keeps a second copy from being stacked.
        savedInstanceState?.let { return@onCreate }

        // Attach the recipient fragment only on first creation, passing the intent extras along.
        val fragment: Fragment = BankTransferRecipientFragment()
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragment.arguments = intent.extras
        transaction.add(R.id.fcvBankTransfer, fragment, null)
        // As primary navigation fragment, it receives back-press handling through its child
        // fragment manager.
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commit()
    }
}
