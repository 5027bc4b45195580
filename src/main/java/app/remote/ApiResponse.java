package app.remote;

import com.sylatix.mpsdk.utils.log.LogUtils;

/**
 * Shared base for remote management responses. Subclasses call toString to log the common fields,
 * so toString has a logging side effect.
 */
public class ApiResponse {
    /**
     * card id
     */
    public String cardId;
    /**
     * Request Id
     */
    public final String requestId;
    /**
     * Error Code
     */
    public String errorCode;

    /**
     * Error Description
     */
    public String errorMessage;

    /**
     * Logger Instance
     */
    public final LogUtils logger = LogUtils.getInstance("REMOTE MANAGEMENT |");

    /**
     * @param cardId           card id
     * @param requestId        request id
     * @param errorCode        error code
     * @param errorDescription error description
     */
    public ApiResponse(String cardId, String requestId, String errorCode, String errorDescription) {
        this.cardId = cardId;
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.errorMessage = errorDescription;
    }

    /**
     * @param requestId        request id
     * @param errorCode        error code
     * @param errorDescription error description
     */
    public ApiResponse(String requestId, String errorCode, String errorDescription) {
        // This constructor leaves cardId null.
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.errorMessage = errorDescription;
    }

    /**
     * @param cardId    card id
     * @param requestId request id
     */
    public ApiResponse(String cardId, String requestId) {
        // This constructor leaves errorCode and errorMessage null.
        this.cardId = cardId;
        this.requestId = requestId;
    }

    @Override
    public String toString() {

        // The fields are written to the debug log. The return value is only the class name, so
        // callers cannot use it to read the response.
        logger.debugLog("cardId ='" + this.cardId + '\'' + "requestId ='" + this.requestId + '\''
                + ", errorCode ='" + this.errorCode + '\'' + ", errorMessage ='"
                + this.errorMessage);
        return ApiResponse.class.getSimpleName();
    }
}
