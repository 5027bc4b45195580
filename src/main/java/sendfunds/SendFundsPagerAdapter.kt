/*
 * Pager adapter for the send-funds screen. Position 0 gives a JalnoRenFragment titled with the
 * friends string, and any other position gives a BankAccountsFragment titled with the
 * bank-transfer string. getItem builds a new fragment on each call.
 */
package sendfunds

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.g0_2
import app.chatapp.BankAccountsFragment
import app.jalnoren.JalnoRenFragment
import com.galnobex.R
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity

class SendFundsPagerAdapter constructor(fm: FragmentManager,

                                        context: SendFundsActivity) :
    g0_2(fm, 1) {

    /**
     * Kept as a plain Context and used only for the page-title string lookups.
     */
    private val appContext: Context = context
    /**
     * Fixed at true, so getCount is always 2; false would leave only the first page.
     */
    private val hasBankTransferTab = true

    override fun getCount() = if(hasBankTransferTab) 2 else 1

    override fun getItem(position: Int): Fragment = if(position==0) JalnoRenFragment() else BankAccountsFragment()

    override fun getPageTitle(position: Int): CharSequence = if(position==0) appContext.getString(R.string.friends) else appContext.getString(R.string.top_up_bank_transfer)
}
