package envelope;

import api.ApiName;

/**
 * The result of one remote management operation: which operation, its response, and the error
 * that ended it, if any.
 */
public final class ApiResponseEnvelope {

    public final ApiName apiName;
    public final Object apiResponse;
    public Throwable exception;

    public ApiResponseEnvelope(ApiName apiName, Object apiResponse) {
        this.apiName = apiName;
        this.apiResponse = apiResponse;
    }

    public ApiResponseEnvelope setCause(Throwable cause) {
        this.exception = cause;
        return this;
    }

    @Override
    public String toString() {
        return "ApiResponseEnvelope{apiName=" + apiName + ", exception=" + exception + '}';
    }
}
