/*
 * When invoked as a function, posts Accepted to the view model's result event.
 */
package com.galnobex.payment.auth_3d.ui

import injection.PendingAuthViewModel

class AcceptedCallback(val activity: PendingAuthViewModel) : () -> Unit {
    override fun invoke() {
        activity.resultEvent.value = Pending3dAuthResult.Accepted
    }
}
