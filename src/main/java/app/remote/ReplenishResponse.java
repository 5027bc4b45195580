package app.remote;

/**
 * Response to a replenish call. Which constructor was used decides which of pinTriesRemaining or
 * taskId is set; the other stays at its default.
 */
public final class ReplenishResponse extends ApiResponse {
    /**
     * Number of PIN tries remaining
     */
    public int pinTriesRemaining;
    public String taskId;

    /**
     * @param cardId   card id
     * @param clientId request id
     * @param taskId   task id
     */
    public ReplenishResponse(String cardId, String clientId, String taskId) {
        super(cardId, clientId);
        // On this path pinTriesRemaining keeps its default of 0, so a 0 alone does not mean no
        // tries are left.
        this.taskId = taskId;
    }

    @Override
    public final String toString() {
        // The full details go to the debug log. The returned string is only the simple class name.
        logger.debugLog("Replenish API output " + "\n"
                + "Description =" + super.toString() + "Request ID =" + this.requestId + "Pin Tries Remaining ="
                + pinTriesRemaining + " Task id =" + taskId);
        return ReplenishResponse.class.getSimpleName();
    }

    /**
     * @param cardId            card id
     * @param clientId          request id
     * @param pinTriesRemaining number of PIN tries remaining
     * @param errCode           error code
     * @param errDesc           error description
     */
    public ReplenishResponse(String cardId, String clientId, int pinTriesRemaining, String errCode, String errDesc) {
        super(cardId, clientId, errCode, errDesc);
        // On this error path taskId stays null.
        this.pinTriesRemaining = pinTriesRemaining;
    }
}
