/*
 * Single-method callback that receives a chosen CreditItem and can be written as a lambda.
 */
package credit.ui

import com.galnobex.credits.domain.CreditItem

fun interface CreditItemResultListener {

    fun onCreditItemSelected(creditItem: CreditItem)
}
