/*
 * Launching passes the stored permission set to the callback, which decides the next step.
 */
package app.permission

class CallbackPermissionRequest(
  private val permissions: Set<String>,
  private val callback: (Set<String>) -> Unit,
) : PermissionRequest {

  override fun launch() {
    callback.invoke(permissions)
  }
}
