package state

import app.resources.ResourceProvider
import credit.state.GenericErrorValues
import errors.AccountErrorSource
import errors.ApiError

/** The generic-state classes under the names their callers use. */
typealias LoadingStateBuilder = credit.state.LoadingValuesBuilder

typealias DaldaLixTextValues = credit.state.DaldaLixTextValues

typealias DaldaLixContainerFragment = fragment.state.DaldaLixDialogFragment

typealias DaldaLixManager = fragment.state.DaldaLixManager

typealias FragmentStateManager = fragment.state.DaldaLixManager

typealias Status = app.resource.Status2

/** Builds the error state shown for a failed request. */
object ErrorStateFactory {
    fun create(error: ApiError<AccountErrorSource>, resourceManager: ResourceProvider): GenericErrorValues =
        credit.state.ErrorDialogFactory.dialogForErrorDefault(error, resourceManager)
}

/** The base of every shown generic state. */
typealias State = credit.state.DaldaLix
