/*
 * Adapts a two-argument action to ActivityResultCallback by passing the stored request along with
 * each launcher result.
 */
package app.permission

import androidx.activity.result.ActivityResultCallback

abstract class PermissionResultHandler<T>(private val callback: (PermissionRequest, T) -> Unit) : ActivityResultCallback<T> {

  /**
   * Reading this before it is assigned throws.
   */
  lateinit var permissionRequest: PermissionRequest

  override fun onActivityResult(grants: T) {
    callback.invoke(permissionRequest, grants)
  }
}
