package app.remote;

/**
 * Every instance carries an error code and description, either of which may be null, alongside the
 * count.
 */
public final class PinTriesResponse extends ApiResponse {

    /**
     * Number of PIN tries remaining
     */
    public final int pinTriesRemaining;

    /**
     * @param cardId            card id
     * @param clientId          request id
     * @param pinTriesRemaining number of PIN tries remaining
     * @param errCode           error code
     * @param errDesc           error description
     */
    public PinTriesResponse(String cardId, String clientId, int pinTriesRemaining, String errCode, String errDesc) {
        super(cardId, clientId, errCode, errDesc);
        // The field is final, so the count is fixed once constructed.
        this.pinTriesRemaining = pinTriesRemaining;
    }

    @Override
    public final String toString() {
        // The count is logged with the shared fields. The caller gets back only the class name.
        logger.debugLog("Replenish API output " + "\n"
                + "Description =" + super.toString() + "Request ID =" + this.requestId + "Pin Tries Remaining ="
                + this.pinTriesRemaining);
        return PinTriesResponse.class.getSimpleName();
    }
}
