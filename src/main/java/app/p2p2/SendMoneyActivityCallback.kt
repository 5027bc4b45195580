package app.p2p2

/** The send-money screen's state-closing callback (kind 1: hides the screen's loading). */
typealias SendMoneyActivityCallback = ProgressDismissAction
