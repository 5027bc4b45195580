package com.galnobex.mpsdk.firebase.message

/** New state of the payment token, pushed with TOKEN_UPDATED. */
enum class TokenStatus { TOKEN_ACTIVE, SUSPENDED, DELETED }
