/*
 * Common handle for anything that can be started with launch().
 */
package app.permission

interface PermissionRequest {
  fun launch()
}
