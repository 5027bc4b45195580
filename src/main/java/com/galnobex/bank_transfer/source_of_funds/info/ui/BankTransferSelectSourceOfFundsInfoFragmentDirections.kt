/*
 * Holds the navigation actions that leave the source-of-funds info screen. Each returns a
 * NavDirections with only an action id and no arguments, for a NavController to follow.
 */
package com.galnobex.bank_transfer.source_of_funds.info.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galnobex.R

object BankTransferSelectSourceOfFundsInfoFragmentDirections {
    /**
     * The destination is whatever the navigation graph sets for this action id, not what the
     * function name says.
     */
    fun actionBankTransferSelectSourceOfFundsInfoFragmentToBankTransferSelectSourceOfFundsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bankTransferSelectSourceOfFundsInfoFragment_to_bankTransferSourceOfFundsFragment)

    fun actionBankTransferSelectSourceOfFundsInfoFragmentToBankTransferDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bankTransferSelectSourceOfFundsInfoFragment_to_bankTransferDetailsFragment)
}
