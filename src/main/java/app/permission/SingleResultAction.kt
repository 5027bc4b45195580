/*
 * Turns the single launcher's Boolean into granted and denied sets for notifyResult.
 */
package app.permission

class SingleResultAction(
  private val permissions: Set<String>,
  private val shouldShowRationale: (String) -> Boolean,
  private val onResult: (PermissionResult) -> Unit,
) : (PermissionRequest, Boolean) -> Unit {

  override fun invoke(request: PermissionRequest, result: Boolean) {
    // The one flag applies to the whole set: true makes every permission granted and none denied,
    // and false the reverse.
    val (granted: Set<String>, denied: Set<String>) = if (result) permissions to emptySet<String>() else {
      emptySet<String>() to permissions
    }

    notifyResult(shouldShowRationale, onResult, request, granted, denied)
  }
}
