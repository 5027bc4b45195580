package app.permission

/** A pending permission request, as the rationale dialogs hold it. */
typealias PermissionToken = PermissionRequest
