/*
 * Holds a parsed API error body that Gson fills from JSON, plus two values ApiCallback sets
 * afterwards: the HTTP status and the details serialized back to JSON.
 */
package app.api;

public final class InputError {

    private ApiError error;

    /**
     * The HTTP status, set after parsing; it is 0 if never set.
     */
    private int errorCode;

    /**
     * Untyped, so Gson fills it with maps, lists, strings, numbers or booleans according to the
     * body.
     */
    private Object errorDetails;

    /**
     * For null details, Gson's toJson yields the text "null".
     */
    private String errorDetailsJSON;

    public ApiError getError() {
        return this.error;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public Object getErrorDetails() {
        return this.errorDetails;
    }

    public String getErrorDetailsJSON() {
        return this.errorDetailsJSON;
    }

    public void setError(ApiError apiAdjust) {
        this.error = apiAdjust;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDetails(Object errorDetails) {
        this.errorDetails = errorDetails;
    }

    public void setErrorDetailsJSON(String errorDetailsJSON) {
        this.errorDetailsJSON = errorDetailsJSON;
    }

    /**
     * Only errorDetailsJSON is quoted in the output.
     */
    public String toString() {
        StringBuilder builder1 = new StringBuilder();

        builder1.append("InputError{error=");
        builder1.append(this.error);

        builder1.append(", errorCode=");
        builder1.append(this.errorCode);

        builder1.append(", errorDetails=");
        builder1.append(this.errorDetails);

        builder1.append(", errorDetailsJSON='");
        builder1.append(this.errorDetailsJSON);
        builder1.append('\'');
        builder1.append('}');

        return builder1.toString();
    }
}
