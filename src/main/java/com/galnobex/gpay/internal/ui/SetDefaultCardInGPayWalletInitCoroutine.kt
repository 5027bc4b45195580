/*
 * Asks the view model's useCase for the token status of its card and writes the matching
 * SetDefaultCardState into the view model's mutableState. A failed lookup becomes Error carrying
 * the failure value. Deleted, Unknown and Inactive become Empty. Each of the four token kinds that
 * carry a tokenReferenceId becomes Data with that id and its cardProcessor.
 */
package com.galnobex.gpay.internal.ui

import app.either2.Either
import app.gpay2.TokenStatus2

internal suspend fun setDefaultCardInGPayWalletInitCoroutine(viewModel: SetDefaultCardInGPayWalletViewModel) {
    // The state is written once, after getTokenStatus returns on the caller's coroutine.
    viewModel.mutableState.value = when (val result = viewModel.useCase.getTokenStatus(viewModel.cardFpanLast4Digits, viewModel.cardProcessor)) {
        is Either.Left -> SetDefaultCardState.Error(result.value)
        is Either.Right -> when (val tokenStatus = result.value) {
            // These three are matched by equality, not by type, and none of them yields a
            // reference id.
            TokenStatus2.Deleted,
            TokenStatus2.Unknown,
            TokenStatus2.Inactive,
            -> SetDefaultCardState.Empty

            is TokenStatus2.ActiveToken -> SetDefaultCardState.Data(
                tokenReferenceId = tokenStatus.tokenReferenceId,
                cardProcessor = tokenStatus.cardProcessor,
            )

            is TokenStatus2.IdentityVerificationToken -> SetDefaultCardState.Data(
                tokenReferenceId = tokenStatus.tokenReferenceId,
                cardProcessor = tokenStatus.cardProcessor
            )

            is TokenStatus2.PendingToken -> SetDefaultCardState.Data(
                tokenReferenceId = tokenStatus.tokenReferenceId,
                cardProcessor = tokenStatus.cardProcessor
            )

            is TokenStatus2.SuspendedToken -> SetDefaultCardState.Data(
                tokenReferenceId = tokenStatus.tokenReferenceId,
                cardProcessor = tokenStatus.cardProcessor
            )
        }
    }
}
