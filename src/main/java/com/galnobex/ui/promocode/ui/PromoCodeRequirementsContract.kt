/*
 * Builds the Intent that opens PromoCodeRequirementsActivity, with the wrapped RequirementsItem
 * stored under the key that activity reads. It yields Unit whatever result comes back.
 */
package com.galnobex.ui.promocode.ui

import android.content.Context
import android.content.Intent
import app.contract.ResultContract
import org.parceler.Parcels

class PromoCodeRequirementsContract : ResultContract<RequirementsItem, Unit>() {
    override fun createIntent(context: Context, input: RequirementsItem): Intent =
        Intent(context, PromoCodeRequirementsActivity::class.java).apply {
            putExtra("key-extra-requirements", Parcels.wrap(input))
        }

    override fun parseResult(resultCode: Int, intent: Intent?) =
        Unit
}
