/*
 * Marks the ID fragment's address-mismatch choice so that its exit slides right, then posts
 * MismatchSelected through it.
 */
package com.galnobex.kyc.documents_scan.ui

class MismatchSelectedCallback(private val fragment: KYCIDCaptureFragment) :
    () -> Boolean {
    override fun invoke(): Boolean {
        fragment.mismatchSelected = true
        fragment.postOutput(KYCIDCaptureFragment.Output.MismatchSelected)
        return false
    }
}
