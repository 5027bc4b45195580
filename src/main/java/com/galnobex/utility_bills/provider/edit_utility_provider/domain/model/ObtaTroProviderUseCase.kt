/*
 * Forwards a provider edit to VelreNixRepository and returns an Observable of Either, holding an
 * ApiError on failure or the updated UtilityBillSubscription on success.
 */
package com.galnobex.utility_bills.provider.edit_utility_provider.domain.model

import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.provider.edit_utility_provider.data.network.contract.EditProviderBody

import reactive.Observable

import errors.AccountErrorSource
import errors.ApiError

import app.either2.Either

import landetro.VelreNixRepository

class ObtaTroProviderUseCase(
    private val velreNixRepository: VelreNixRepository
) {

    fun updateVelreNixProvider(
        providerId: String,
        body: EditProviderBody
    ): Observable<Either<ApiError<AccountErrorSource>, UtilityBillSubscription>> {
        // No mapping, retry or error handling is added here; the result reaches callers just as
        // the repository emits it.
        return velreNixRepository.updateSubscription(providerId, body).toObservable()
    }
}
