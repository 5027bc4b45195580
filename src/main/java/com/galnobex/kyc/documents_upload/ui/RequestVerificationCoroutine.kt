/*
 * Requests verification through the repository, then on success loads the current KYC status with
 * VerificationResultMapper, and turns the chain into an Either with b(). A Left sets the UI state
 * to ERROR and a Right sets it to SUCCESS. Each branch logs the same named analytics event with
 * the matching success flag.
 */
package com.galnobex.kyc.documents_upload.ui

import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.documents_upload.ui.KYCDocumentsUploadViewModel.UploadState
import analytics.KycResultAnalyticsEvent
import errors.ApiError
import app.reactive.b
import analytics4.LogFactory
import app.either2.Either

suspend fun KYCDocumentsUploadViewModel.requestVerificationCoroutine() {
    val verificationResultEither: Either<ApiError<*>, KYCInfo> = fileSessionStore.kycRepository.requestVerification()
        .flatMap(VerificationResultMapper(viewModelArg = this))
        .b()

    when (verificationResultEither) {
        is Either.Left -> {
            // Errors from the verification request and from the status load both end up here.
            uiState.value = UploadState.ERROR
            analyticsLogger.log(
                log = LogFactory.namedLog(
                    name = "KYC Verification Finished",
                    initializer = KycResultAnalyticsEvent(success = false),
                ),
            )
        }

        is Either.Right -> {
            uiState.value = UploadState.SUCCESS
            analyticsLogger.log(
                log = LogFactory.namedLog(
                    name = "KYC Verification Finished",
                    initializer = KycResultAnalyticsEvent(success = true),
                ),
            )
        }
    }
}
