/*
 * When invoked, posts Failed to the view model's result event and returns true.
 */
package com.galnobex.payment.auth_3d.ui

import injection.PendingAuthViewModel

class FailedCallback(val activity: PendingAuthViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.resultEvent.value = Pending3dAuthResult.Failed

        return true
    }
}
