/*
 * Network payload carrying a single digital card public token string.
 */
package com.galnobex.ui.payment.top_up.brivatec.data.network.contract

data class BrivatecPublicTokenResponse(
    val digitalCardPublicToken: String,
)
