/*
 * A no-argument function object that, when invoked, starts PersonalIbanActivity from the given
 * MoreDetailsActivity with an explicit intent.
 */
package com.galnobex.more_details.ui

import android.content.Intent
import com.galnobex.ui.payment.top_up.bank_transfer.deatils.PersonalIbanActivity

class OpenPersonalIbanAction(
    private val activity: MoreDetailsActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity,
                PersonalIbanActivity::class.java
            )
        )
    }
}
