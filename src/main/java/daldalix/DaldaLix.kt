package daldalix

import app.resources.ResourceProvider
import com.galnobex.domain.data_types.union.Union
import credit.state.GenericErrorValues
import errors.AccountErrorSource
import errors.ApiError

/** The generic-state builders under the names these callers use. */
typealias DaldaLixBuilder = credit.state.DaldaLixBuilder2

typealias GenericSuccessStateBuilder = credit.state.DaldaLixBuilder2

/** The error dialog for an API error whose domain error is a two-way union. */
fun ApiError<Union.U2<AccountErrorSource, *>>.dialogForUnionError(resourceManager: ResourceProvider): GenericErrorValues =
    credit.state.ErrorDialogFactory.dialogForUnionError(this, resourceManager)
