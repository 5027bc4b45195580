package app.p2p.dialogs

/** The wrong-PIN state of a send (kind 0: incorrect PIN message, close button), warning before the account locks. */
typealias AccountLockWarningDialogFragmentBuilder = app.p2p2.StateMessageInitializer
