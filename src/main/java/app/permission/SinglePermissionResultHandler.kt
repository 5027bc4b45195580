/*
 * Result callback typed for the single-permission launcher's Boolean grant flag.
 */
package app.permission

class SinglePermissionResultHandler(action: (PermissionRequest, Boolean) -> Unit) :
  PermissionResultHandler<Boolean>(action)
