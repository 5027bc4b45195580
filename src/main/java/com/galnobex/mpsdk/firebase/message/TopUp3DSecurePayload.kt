package com.galnobex.mpsdk.firebase.message

/** Result of a top-up's 3-D Secure check. */
data class TopUp3DSecurePayload(val isSuccessful: Boolean = false)
