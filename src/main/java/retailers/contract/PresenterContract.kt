package retailers.contract

/** The retailers presenter's contract under the name the presenter implements. */
typealias PresenterContract = retailers.RetailersPresenterContract
