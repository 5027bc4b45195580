/*
 * A zero-argument reference to the view model's onContinueClick, whose invoke passes true to
 * loadingState, subscribes to the delayed KYC status fetch with a DocumentsNeededResultConsumer,
 * and hands that subscription to the view model's disposeInOnCleared.
 */
package com.galnobex.kyc.documents_needed.ui

import kyc.documents.DocumentsNeededResultConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import app.reactive2.SingleExtensions

class ContinueClickFunction(model: KycDocumentsNeededViewModel) :
    FunctionReferenceImpl(0, model, KycDocumentsNeededViewModel::class.java, "onContinueClick", "onContinueClick()V", 0),
    () -> Any? {
    override operator fun invoke() {
        // The receiver is the model given to FunctionReferenceImpl in the constructor, so for
        // instances built here the cast holds.
        val receiver = this.receiver as KycDocumentsNeededViewModel
        receiver.loadingState.m(true)
        // The request result is delivered on the main thread after a 300 ms delay.
        val single = SingleExtensions.withDelay(receiver.documentRepository.kycRepository.fetchKycStatus(), 300L).f(fj0.a_2.a())
        val consumer = DocumentsNeededResultConsumer(receiver)
        val onError = kj0.a_2.e
        val observer = mj0.f_2(consumer, onError)
        single.a(observer)
        receiver.disposeInOnCleared(observer as gj0.b_2)
    }
}
