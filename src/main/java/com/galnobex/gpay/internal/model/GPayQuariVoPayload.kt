/*
 * Pairs the opc string with a GPayAddress for one push request.
 */
package com.galnobex.gpay.internal.model

import androidx.annotation.Keep

data class GPayQuariVoPayload(
        @Keep
        var opc: String,
        @Keep
        var address: GPayAddress,
)
