package state

import app.resources.ResourceProvider
import credit.state.GenericErrorValues
import errors.AccountErrorSource
import errors.ApiError

/** The generic-state builder and default error dialog under the names their callers use. */
typealias DaldaLixBuilder = credit.state.DaldaLixBuilder2

typealias SuccessValuesBuilder = credit.state.DaldaLixBuilder2

/** The default error dialog for this API error. */
fun ApiError<AccountErrorSource>.dialogForErrorDefault(resourceManager: ResourceProvider): GenericErrorValues =
    credit.state.ErrorDialogFactory.dialogForErrorDefault(this, resourceManager)
