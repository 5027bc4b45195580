/*
 * Supplies the flatMap step that runs after a verification request in
 * requestVerificationCoroutine.
 */
package com.galnobex.kyc.documents_upload.ui

import com.galnobex.kyc.data.network.contract.KYCInfo
import dj0.t_2
import errors.ApiError
import app.either2.Either

/**
 * Passes a failed verification request through, otherwise loads the current KYC status.
 */
class VerificationResultMapper(
    private val viewModelArg: KYCDocumentsUploadViewModel,
) : (Either<ApiError<*>, Unit>) -> t_2<Either<ApiError<*>, KYCInfo>> {

    override fun invoke(it: Either<ApiError<*>, Unit>): t_2<Either<ApiError<*>, KYCInfo>> {
        // A Left is wrapped unchanged with t_2.e. A Right calls observeInfo(true, true), and the
        // p() result is cast to the expected type.
        return when (it) {
            is Either.Left -> t_2.e(it)
            is Either.Right -> viewModelArg.getKycStatusUseCase.observeInfo(true, true).p() as t_2<Either<ApiError<*>, KYCInfo>>
        }
    }
}
