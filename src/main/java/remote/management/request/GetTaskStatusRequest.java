/*
 * Request that asks for a task's status by taskId, which flexjson serializes as "taskId". It
 * passes null to TokenRequest, so toString logs tokenUniqueReference='null' and leaves the taskId
 * out.
 */
package remote.management.request;

import flexjson.JSON;

public final class GetTaskStatusRequest extends TokenRequest {

  @JSON(name = "taskId")
  public final String taskId;

  public GetTaskStatusRequest(String taskId) {
    super(null);
    this.taskId = taskId;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("GetTaskStatus API Input {");
    sb.append("tokenUniqueReference='").append(this.tokenUniqueReference).append('\'');
    sb.append('}');

    log.debugLog(sb.toString());
    return GetTaskStatusRequest.class.getSimpleName();
  }
}
