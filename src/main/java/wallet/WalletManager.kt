package wallet

/** The payment module provider, as the send-money screen names it. */
typealias WalletManager = app.pas.callbacks.PaymentModuleProvider
