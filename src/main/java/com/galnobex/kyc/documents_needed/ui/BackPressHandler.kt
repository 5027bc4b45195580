/*
 * A callable that forwards to the fragment's activity onBackPressed.
 */
package com.galnobex.kyc.documents_needed.ui

class BackPressHandler(val fragment: KYCDocumentsNeededFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
