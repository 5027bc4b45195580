package sendmoney

/** What the send-money screen does when the authorization dialog closes without a PIN (kind 0: the fragment's content again). */
typealias AuthorizationCancelledAction = app.p2p2.ProgressDismissAction
