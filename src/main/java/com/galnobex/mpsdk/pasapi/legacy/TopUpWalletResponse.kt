/*
 * Top-up response whose optional 3-D Secure HTML maps to the JSON field "3DSecureHTML".
 */
package com.galnobex.mpsdk.pasapi.legacy

import com.google.gson.annotations.SerializedName as HttpFieldName

data class TopUpWalletResponse(
    @HttpFieldName("3DSecureHTML")
    val secure3dHtml: String?
)
