package app.p2p2

/** The KYC level 1 limit state's button: opens the source-of-funds submission (result 114). */
typealias KycLimitButtonListener = SourceOfFundsClickHandler
