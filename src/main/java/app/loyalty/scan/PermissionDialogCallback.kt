package app.loyalty.scan

/** Dialog button callback of the permission dialogs: the tagged dispatcher of their screens. */
typealias PermissionDialogCallback = app.callbacks4.TaggedDispatcher
