package contract

/** The reset-PIN presenter's contract under the name its screen uses. */
typealias ResetPinPresenterContract = app.contract2.ActionContract.Presenter
