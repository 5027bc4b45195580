/*
 * Posts OpenCustomerSupport through the ID fragment's result path and then returns false.
 */
package com.galnobex.kyc.documents_scan.ui

class OpenCustomerSupportCallback(private val fragment: KYCIDCaptureFragment) :
    () -> Boolean {
    override fun invoke(): Boolean {
        fragment.postOutput(KYCIDCaptureFragment.Output.OpenCustomerSupport)
        return false
    }
}
