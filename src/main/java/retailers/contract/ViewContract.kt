package retailers.contract

/** The retailers screen under the name the presenter holds it by. */
typealias ViewContract = retailers.RetailersView
