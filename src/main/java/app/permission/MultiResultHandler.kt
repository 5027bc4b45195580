/*
 * Result callback typed for the multi-permission launcher's map of grant flags.
 */
package app.permission

class MultiResultHandler(action: (PermissionRequest, Map<String, Boolean>) -> Unit) :
  PermissionResultHandler<Map<String, Boolean>>(action)
