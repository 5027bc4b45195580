/*
 * Supplies the top-up pager with one page per payment method, in the order of the list it is
 * given. getCount, getItem and getPageTitle all index that same list, so position n maps to the
 * same method for both the page and its tab title. Only the card page receives the arguments
 * bundle, and the other two pages are created without arguments.
 */
package com.galnobex.ui.payment.top_up

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.g0_2
import app.topup.TopUpBankTransferFragment
import app.topup.brivatec2.TopUpBrivatecFragment
import app.topup2.TopUpWithCardFragment
import com.galnobex.R

class TopUpPagerAdapter(fragmentManager: FragmentManager, private val paymentMethods: List<PaymentMethod>,
                        private val arguments: Bundle?, private val context: Context)
    : g0_2(fragmentManager, 1) {
    override fun getCount(): Int {
         return paymentMethods.count()
    }

    override fun getItem(position: Int): Fragment {
         // Each call builds a fresh fragment. Because this when is an exhaustive expression,
         // adding a PaymentMethod constant forces a new branch here and in getPageTitle.
         return when(paymentMethods[position]) {
             PaymentMethod.CARD -> {
                 val fragment = TopUpWithCardFragment()
                 fragment.arguments = arguments
                 fragment
             }

             PaymentMethod.BANK_TRANSFER -> {
                 TopUpBankTransferFragment()
             }

             PaymentMethod.CASH -> {
                 TopUpBrivatecFragment()
             }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when(paymentMethods[position]) {
            PaymentMethod.CARD -> context.getString(R.string.top_up_tab_card)
            PaymentMethod.BANK_TRANSFER -> context.getString(R.string.top_up_bank_transfer)
            PaymentMethod.CASH -> context.getString(R.string.top_up_brivatec_tab)
        }
    }

    /**
     * The order of these constants does not set the tab order; the list passed to the constructor
     * does.
     */
    enum class PaymentMethod {
        CARD,
        BANK_TRANSFER,
        CASH
    }
}
