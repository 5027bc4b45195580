/*
 * Passes fragment results for the single key pep-declaration-result into a one-shot LiveData that
 * the KYC navigation reads.
 */
package com.galnobex.kyc.pep.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.livedata2.SingleEventMutableLiveData
import navigation.NavResultSource

/** Takes the PEP declaration screen's result and hands its bundle on, once. */
class GalvaRelResultListener : NavResultSource<Bundle> {
    private val results = SingleEventMutableLiveData<Bundle>()

    override fun getResultLiveData(): LiveData<Bundle> = results

    override fun getResultKeys(): Set<String> = setOf("pep-declaration-result")

    /**
     * Any other key returns false, so the caller can offer the result to another source.
     */
    override fun hasResultFor(bundle: Bundle, requestKey: String): Boolean {
        if (requestKey != "pep-declaration-result") return false
        results.sendEvent(bundle)
        return true
    }
}
