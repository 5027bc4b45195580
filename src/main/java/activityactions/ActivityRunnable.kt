package activityactions

/** The send-money screen's posted state action (kind 1: the recipient's KYC level 1 limit state). */
typealias ActivityRunnable = app.p2p2.SendMoneyLambda
