/*
 * Holds the navigation actions that leave the source-of-funds selection screen. Each one is an
 * argument-free NavDirections wrapping a single action id.
 */
package com.galnobex.bank_transfer.source_of_funds.select.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galnobex.R

object BankTransferSourceOfFundsFragmentDirections {
    /**
     * The trailing 2 belongs to both the function and its action id; the id alone picks the
     * destination.
     */
    fun actionBankTransferSourceOfFundsFragmentToBankTransferSelectSourceOfFundsInfoFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bankTransferSourceOfFundsFragment_to_bankTransferSelectSourceOfFundsInfoFragment2)

    fun actionBankTransferSourceOfFundsFragmentToBankTransferDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bankTransferSourceOfFundsFragment_to_bankTransferDetailsFragment)
}
