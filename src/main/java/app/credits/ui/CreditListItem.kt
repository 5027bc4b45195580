/*
 * Models the rows of the credits list: a text header, one screen-level state for the credit limit,
 * and per-credit status rows. Status rows are comparable, so a list of them can be sorted with
 * rejected and pending credits ahead of approved ones.
 */
package app.credits.ui

import com.galnobex.credits.domain.ApprovedCredit
import com.galnobex.credits.domain.PendingCredit
import com.galnobex.credits.domain.RejectedCredit
import creditlimit.ApprovedCreditLimit
import creditlimit.Idle
import creditlimit.NotRequestedCreditLimit
import creditlimit.PendingCreditLimit
import creditlimit.RejectedCreditLimit

sealed class CreditListItem {
  data class Header(val text: String) : CreditListItem()

  /**
   * Each screen state wraps the matching credit limit variant, so an Idle limit maps to Loading
   * and a not-requested limit maps to EmptyState.
   */
  sealed class CreditScreenState : CreditListItem() {
    data class Loading(val info: Idle) : CreditScreenState()

    data class ApprovedState(val info: ApprovedCreditLimit) : CreditScreenState()

    data class PendingState(val info: PendingCreditLimit) : CreditScreenState()

    data class RejectedState(val info: RejectedCreditLimit) : CreditScreenState()

    data class EmptyState(val info: NotRequestedCreditLimit) : CreditScreenState()
  }

  sealed class CreditStatusItem : CreditListItem(), Comparable<CreditStatusItem> {
    data class Pending(val info: PendingCredit) : CreditStatusItem()
    data class Rejected(val info: RejectedCredit) : CreditStatusItem()

    /**
     * The type parameter lets Available and AwaitingInfo expose their specific ApprovedCredit
     * subtype through info.
     */
    sealed class ApprovedCreditItem<out InfoT : ApprovedCredit> : CreditStatusItem() {
      abstract val info: InfoT

      data class Available(override val info: ApprovedCredit.Available) :
          ApprovedCreditItem<ApprovedCredit.Available>()

      data class AwaitingInfo(override val info: ApprovedCredit.AwaitingInfo) :
          ApprovedCreditItem<ApprovedCredit.AwaitingInfo>()
    }

    // Rejected and pending items sort before approved ones; among approved items,
    // awaiting-info ones come first and available ones are ordered by date.
    override fun compareTo(other: CreditStatusItem): Int = when {
      // No case orders a rejected item against a pending one, so that pair falls to the final else
      // and compares as equal, just as two rejected or two pending items do.
      this is Rejected && other is ApprovedCreditItem<*> -> -1
      this is ApprovedCreditItem<*> && other is Rejected -> 1
      this is Rejected && other is Rejected -> 0
      this is Pending && other is ApprovedCreditItem<*> -> -1
      this is ApprovedCreditItem<*> && other is Pending -> 1
      this is Pending && other is Pending -> 0
      this is ApprovedCreditItem<*> && other is ApprovedCreditItem<*> -> when {
        this is ApprovedCreditItem.Available && other is ApprovedCreditItem.AwaitingInfo -> 1
        this is ApprovedCreditItem.AwaitingInfo && other is ApprovedCreditItem.Available -> -1
        this is ApprovedCreditItem.AwaitingInfo && other is ApprovedCreditItem.AwaitingInfo -> 0
        // For example, an Available item whose next installment starts earlier yields a negative
        // result and sorts ahead of a later one.
        this is ApprovedCreditItem.Available && other is ApprovedCreditItem.Available -> this.info.nextInstallmentStartDate
            .compareTo(other.info.nextInstallmentStartDate)
        else -> 0
      }
      else -> 0
    }
  }
}
