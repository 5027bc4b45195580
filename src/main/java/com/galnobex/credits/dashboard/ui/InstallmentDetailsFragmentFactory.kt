/*
 * Defers building an OverdueInfoFragment: the factory holds a due date and repayment info until
 * invoked.
 */
package com.galnobex.credits.dashboard.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galnobex.credits.pay.domain.model.OverdueRepaymentInfo
import java.time.LocalDate
import overdue.OverdueInfoFragment

internal class InstallmentDetailsFragmentFactory(
    private val dueDate: LocalDate,
    private val overdueRepaymentInfo: OverdueRepaymentInfo
) : () -> Fragment {
    /**
     * Each call returns a new fragment whose arguments Bundle carries both values under fixed
     * keys.
     */
    override fun invoke(): Fragment {
        val fragment: Fragment = OverdueInfoFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("arg-key-due-date", dueDate)
            putParcelable("arg-key-bank-transfer-info", overdueRepaymentInfo)
        }
        return fragment
    }
}
