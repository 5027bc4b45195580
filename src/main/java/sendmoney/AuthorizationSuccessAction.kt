package sendmoney

/** What the send-money screen does with the PIN the authorization dialog gives (kind 0: send the money). */
typealias AuthorizationSuccessAction = app.p2p2.SendMoneyLambda
