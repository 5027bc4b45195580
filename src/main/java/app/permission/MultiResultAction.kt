/*
 * Splits the launcher's per-permission answers into granted and denied sets and hands both to
 * notifyResult.
 */
package app.permission

class MultiResultAction(
  private val permissions: Set<String>,
  private val shouldShowRationale: (String) -> Boolean,
  private val onResult: (PermissionResult) -> Unit,
) : (PermissionRequest, Map<String, Boolean>) -> Unit {

  override fun invoke(request: PermissionRequest, result: Map<String, Boolean>) {
    // Permissions missing from the map group under a null key and land in neither set; e.g.
    // {A:true, B:false} gives granted {A}, denied {B}.
    val (granted: Set<String>, denied: Set<String>) =
      permissions.groupBy { result[it] }.mapValues { (_, list) ->
        list.toSet()
      }.run {
        get(true)?.toSet().orEmpty() to get(false)?.toSet().orEmpty()
      }

    notifyResult(shouldShowRationale, onResult, request, granted, denied)
  }
}
