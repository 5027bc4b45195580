package activityactions

/** The send-money screen's callback that ends its progress (kind 0: the fragment's, else the screen's). */
typealias ActivityCallback = app.p2p2.ProgressDismissAction
