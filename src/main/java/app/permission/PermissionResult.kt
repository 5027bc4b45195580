/*
 * Outcomes sent to the caller; the variants holding a request let the caller start the system
 * prompt after explaining why.
 */
package app.permission

sealed class PermissionResult {

  data class Granted(val queryPermissions: Set<String>) : PermissionResult()
  data class JustifyRequest(val queryPermissions: Set<String>, val request: PermissionRequest) : PermissionResult()
  data class ShouldShowRationale(val queryPermissions: Set<String>, val request: PermissionRequest) : PermissionResult()
  data class DontAskAgain(val queryPermissions: Set<String>) : PermissionResult()
}
