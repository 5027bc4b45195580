/*
 * Auto close action that finishes the listener's activity and returns false, so the dialog is not
 * dismissed by the action.
 */
package com.galnobex.core.daldalix

import app.callbacks2.DispatchingListener
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity

class FinishSendMoneyAction(dispatchingListener: DispatchingListener) : Function0<Boolean> {

    val host: AutoCloseStateDialog.StateComponent = dispatchingListener

    override fun invoke(): Boolean {
        // Throws ClassCastException if the listener's activity is not a SendMoneyActivity.
        val sendMoneyActivity = (host as DispatchingListener).activity as SendMoneyActivity
        sendMoneyActivity.finish()


        return false
    }
}
