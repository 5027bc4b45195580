/*
 * Maps API failures to ready-made error dialog states. Each dialog is built with
 * ErrorValuesBuilder from a message, an OK button, an ErrorType and a dismiss callback. Setting
 * the buttons turns auto dismiss off, so every result has modal, autoDismiss and closeable all
 * false. dialogForState and dialogForUnionError unwrap their inputs and route to dialogForError,
 * which picks the no-network, account-locked or generic dialog. The Default variants supply a
 * no-op dismiss action.
 */
package credit.state

import com.galnobex.R
import com.galnobex.communication.network.error.CommonAPIError.EmptyError
import com.galnobex.communication.network.error.CommonAPIError.GenericError
import com.galnobex.communication.network.error.CommonAPIError.PlainError
import com.galnobex.communication.network.error.CommonAPIError.SilentError
import com.galnobex.communication.network.error.CommonAPIError.UnknownError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.any
import errors.AccountErrorSource
import errors.ApiError
import errors.NetworkError.GenericError2
import errors.NetworkError.NoNetworkError
import errors.DomainError
import errors.DomainApiError
import app.resources.ResourceProvider
import result.ApiResult
import result.GenericFailure
import result.NetworkError

/** The error dialogs of the app, by the error they show. */
object ErrorDialogFactory {
    /**
     * The no-internet title string is used as the primary message; no title is set, so title and
     * secondaryMessage stay null.
     */
    fun noInternetDialog(resourceManager: ResourceProvider, onDismiss: () -> Unit): GenericErrorValues {
        return ErrorValuesBuilder().apply {
            withDaldaLixTextValues {
                primaryMessage = resourceManager.getString(R.string.no_internet_connection_title)
            }
            withDaldaLixButtonValues {
                primaryButtonText = resourceManager.getString(R.string.ok)
            }
            setType(GenericErrorValues.ErrorType.NO_NETWORK)
            // The this. prefix selects the builder's property, which the parameter of the same
            // name would otherwise shadow.
            this.onDismiss = onDismiss
        }.build()
    }

    fun genericErrorDialog(resourceManager: ResourceProvider, onDismiss: () -> Unit): GenericErrorValues {
        return ErrorValuesBuilder().apply {
            setType(GenericErrorValues.ErrorType.GENERIC)
            withDaldaLixTextValues {
                primaryMessage = resourceManager.getString(R.string.msg_generic_error)
            }
            withDaldaLixButtonValues {
                primaryButtonText = resourceManager.getString(R.string.ok)
            }
            this.onDismiss = onDismiss
        }.build()
    }

    /**
     * Network-down errors get the no-internet dialog, a locked account gets its own dialog, and
     * every other error gets the generic one. PlainError, SilentError and EmptyError are compared
     * with equals rather than type-checked.
     */
    fun dialogForError(apiError: ApiError<AccountErrorSource>, resourceManager: ResourceProvider, onDismiss: () -> Unit): GenericErrorValues {
        return when (apiError) {
            is NoNetworkError -> noInternetDialog(resourceManager, onDismiss)
            is DomainApiError<AccountErrorSource> -> {
                // This when is used as an expression, so it must cover every AccountErrorSource
                // value, and a new value needs a branch here.
                when (apiError.error) {
                    AccountErrorSource.AccountLockedError -> {
                        ErrorValuesBuilder().apply {
                            setType(GenericErrorValues.ErrorType.ACCOUNT_LOCKED)
                            withDaldaLixTextValues {
                                primaryMessage = resourceManager.getString(R.string.account_locked)
                            }
                            withDaldaLixButtonValues {
                                primaryButtonText = resourceManager.getString(R.string.ok)
                            }
                            this.onDismiss = onDismiss
                        }.build()
                    }
                    AccountErrorSource.UnverifiedUserIdentityError -> {
                        genericErrorDialog(resourceManager, onDismiss)
                    }
                }
            }
            is GenericError, is GenericError2, is UnknownError, PlainError, SilentError, EmptyError, is DomainError -> {
                genericErrorDialog(resourceManager, onDismiss)
            }
        }
    }

    /**
     * GenericFailure gets the same settings as genericErrorDialog, built inline; a NetworkError
     * passes its wrapped error on to dialogForError.
     */
    fun dialogForState(apiResult: ApiResult<AccountErrorSource>, resourceManager: ResourceProvider, onDismiss: () -> Unit): GenericErrorValues {
        return when (apiResult) {
            is GenericFailure -> ErrorValuesBuilder().apply {
                setType(GenericErrorValues.ErrorType.GENERIC)
                withDaldaLixTextValues {
                    primaryMessage = resourceManager.getString(R.string.msg_generic_error)
                }
                withDaldaLixButtonValues {
                    primaryButtonText = resourceManager.getString(R.string.ok)
                }
                this.onDismiss = onDismiss
            }.build()

            is NetworkError<AccountErrorSource> -> dialogForError(apiResult.error, resourceManager, onDismiss)
        }
    }

    /**
     * Uses ResultNoOpAction, so dismissing the dialog runs nothing.
     */
    fun dialogForErrorDefault(apiError: ApiError<AccountErrorSource>, resourceManager: ResourceProvider): GenericErrorValues {
        return dialogForError(apiError, resourceManager, ResultNoOpAction)
    }

    /**
     * Same as dialogForState, with StateNoOpAction as the dismiss action.
     */
    fun dialogForStateDefault(apiResult: ApiResult<AccountErrorSource>, resourceManager: ResourceProvider): GenericErrorValues {
        return dialogForState(apiResult, resourceManager, StateNoOpAction)
    }


    /**
     * Handles errors whose domain part is a two-way union: non-domain errors go straight to
     * dialogForError, and a domain error is unwrapped so that only an AccountErrorSource reaches
     * the account rules.
     */
    fun dialogForUnionError(apiError: ApiError<Union.U2<AccountErrorSource, *>>, resourceManager: ResourceProvider): GenericErrorValues {
        return when (apiError) {
            is NoNetworkError, is GenericError2, SilentError, PlainError, EmptyError, is GenericError, is UnknownError, is DomainError -> {
                // The cast changes only the type argument, which is erased at runtime, so these
                // non-domain errors are handled exactly as in dialogForError.
                @Suppress("UNCHECKED_CAST")
                dialogForError(apiError as ApiError<AccountErrorSource>, resourceManager, ResultNoOpAction)
            }
            is DomainApiError<Union.U2<AccountErrorSource, *>> -> {
                // When the union holds its other alternative, as? yields null and the generic
                // dialog with DefaultUnitAction is shown instead.
                val error = (apiError.error.any as? AccountErrorSource)
                if (error != null) {
                    dialogForError(DomainApiError(error), resourceManager, ResultNoOpAction)
                } else {
                    genericErrorDialog(resourceManager, DefaultUnitAction)
                }
            }
        }
    }
}
