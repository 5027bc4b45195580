/*
 * Address-match states that the view model's load takes as input, and @Keep keeps them through
 * shrinking.
 */
package com.galnobex.kyc.documents_needed.ui

import androidx.annotation.Keep

@Keep
enum class KYCDocumentsNeededAddressMatch {
    NOT_MATCHING,
    NONE
}
