/*
 * Two-value side marker; ID types parcel it by constant name, so renaming a constant breaks
 * restoring.
 */
package com.galnobex.kyc.documents_scan.domain

import androidx.annotation.Keep

@Keep
enum class KYCDocumentSide {
    FRONT,
    BACK
}
