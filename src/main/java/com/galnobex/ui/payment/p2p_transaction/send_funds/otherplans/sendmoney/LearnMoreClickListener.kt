/*
 * Handles the dialog's primary button by opening the free bank transfers prompt screen and then
 * closing the send fragment with a Success result.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import android.content.Intent
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.freemium.upgrade_to_paid_prompt.free_bank_transfers_prompt.ui.FreeBankTransfersPromptActivity

internal class LearnMoreClickListener(
    private val fragment: SendToRecipientFragment
) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        val intent = Intent(fragment.context, FreeBankTransfersPromptActivity::class.java)
        fragment.startActivity(intent)
        // Runs after startActivity, while the fragment is still attached; Fragment.startActivity
        // throws if the fragment is not attached.
        fragment.closeWithResult(SendToRecipientResult.Success, false)
    }
}
