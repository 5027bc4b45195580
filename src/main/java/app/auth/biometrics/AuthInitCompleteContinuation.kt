/*
 * Awaits a crypto scope that AppHelpers.createCryptoDeferred builds on viewModelScope from
 * keyPairProvider. A Right result is stored in cryptoScopeOwner. A Left result becomes dialog
 * values through ErrorDialogFactory and resourceManager, and those values go to onError.
 */
package app.auth.biometrics

import app.common.AppHelpers
import app.either2.Either
import crypto.CryptoScopeOwner
import errors.AccountErrorSource
import com.galnobex.security.authentication.ui.AuthenticationViewModel
import credit.state.ErrorDialogFactory
import credit.state.GenericErrorValues
import kotlinx.coroutines.CoroutineScope
import result.ApiResult

internal suspend fun AuthenticationViewModel.authInitComplete(
    viewModelScope: CoroutineScope,
    onError: (GenericErrorValues) -> Unit,
) {
    // The deferred runs in viewModelScope, but await suspends this caller until it completes, so
    // cryptoScopeOwner is set or onError is called before the function returns.
    when (val cryptoScopeResult = AppHelpers.createCryptoDeferred(viewModelScope, keyPairProvider).await()) {
        is Either.Right -> cryptoScopeOwner.value =
            (cryptoScopeResult.value as CryptoScopeOwner)

        is Either.Left -> onError(
            ErrorDialogFactory.dialogForStateDefault(
                cryptoScopeResult.value as ApiResult<AccountErrorSource>,
                resourceManager
            )
        )
    }
}
