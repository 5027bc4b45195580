package app.remote;

public final class TaskStatusResponse extends ApiResponse {
    public String taskStatus;

    /**
     * @param requestId request id
     * @param errorCode error code
     * @param errorMsg  error message
     */
    public TaskStatusResponse(String requestId, String errorCode, String errorMsg) {
        // Task status responses carry no card, so cardId is always null.
        super(null, requestId, errorCode, errorMsg);
    }

    /**
     * @param taskStatus task status
     * @param clientId   request id
     */
    public TaskStatusResponse(String taskStatus, String clientId) {
        super(null, clientId);
        // The error constructor leaves taskStatus null.
        this.taskStatus = taskStatus;
    }

    @Override
    public final String toString() {
        // A null taskStatus, as left by the error constructor, is logged as "Not Available".
        logger.debugLog("Get Task Status API output " + "\n"
                + "Description =" + super.toString() + "Task status =" + (taskStatus == null ? "Not Available" : taskStatus));
        return TaskStatusResponse.class.getSimpleName();
    }
}
