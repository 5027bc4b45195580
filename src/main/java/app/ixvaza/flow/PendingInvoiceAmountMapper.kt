package app.ixvaza.flow

/** The Kotlin function (a pending invoice to its amount) FunctionAdapterSierra hands on as an Rx function. */
typealias PendingInvoiceAmountMapper = (Any?) -> Any?
