package com.galnobex.mpsdk.firebase.message

import com.galnobex.mpsdk.api.io.PinRetryError

/** The payment token's new status; reason is set when it was deleted for PIN retries. */
data class TokenUpdatedPayload(
    val status: TokenStatus? = null,
    val reason: PinRetryError? = null,
    val tokenUniqueReference: String? = null
)
