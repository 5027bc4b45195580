package app.p2p.dialogs

/** The state shown when the sender's KYC level 1 limit declines a send (kind 1): change the amount or raise the limit. */
typealias ChangeAmountError = app.p2p2.SendMoneyLambda
