/*
 * Task-status request that hands a request id to the CmsDApiRequestEncrypted base and keeps a task
 * id of its own. buildAsJson turns it into JSON without the class property or null values and logs
 * the result at debug level.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.upgrade.utils.json.SuppressNullTransformer;
import com.sylatix.mpsdk.utils.log.LogUtils;

import flexjson.JSON;
import flexjson.JSONSerializer;

public class GetTaskStatusRequestEncrypted extends CmsDApiRequestEncrypted {

    private final LogUtils mLogUtils = LogUtils.getInstance("REMOTE MANAGEMENT" + " |");

    @JSON(name = "taskId")
    private String taskId;

    public GetTaskStatusRequestEncrypted(String requestId, String taskId) {
        super(requestId);
        this.taskId = taskId;
    }

    public String buildAsJson() {

        JSONSerializer serializer = new JSONSerializer();
        serializer.exclude("*.class");


        serializer.transform(new SuppressNullTransformer(), void.class);


        String jsonString = serializer.serialize(this);

        mLogUtils.debugLog("GetTaskStatusRequestEncrypted = " + jsonString);


        return jsonString;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Returns this so the task id can be replaced in a chained call, for example new
     * GetTaskStatusRequestEncrypted(id, a).setTaskId(b).buildAsJson().
     */
    public GetTaskStatusRequestEncrypted setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    @Override
    public String toString() {
        // requestId is read from the base class. The field values go to the debug log, while the
        // returned string is only the simple class name.
        mLogUtils.debugLog("GetTaskStatusRequestEncrypted {" + "requestId='" + requestId + '\''
                + ", taskId='" + taskId + '\'' + '}');

        return this.getClass().getSimpleName();
    }
}
