/*
 * Request used for an empty permission set, whose launch does nothing.
 */
package app.permission

object NoOpPermissionRequest : PermissionRequest {
  override fun launch() {
    // do nothing.
  }
}
