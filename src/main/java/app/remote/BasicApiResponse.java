/*
 * An ApiResponse that adds no fields, only its own constructors and class name.
 */
package app.remote;

public final class BasicApiResponse extends ApiResponse {
    public BasicApiResponse(String cardId, String requestId) {
        super(cardId, requestId);

    }

    @Override
    public final String toString() {
        // This call is made for its logging of the base fields; its returned name is discarded.
        super.toString();

        return BasicApiResponse.class.getSimpleName();
    }


    public BasicApiResponse(String cardId, String requestId, String errCode, String errDesc) {
        super(cardId, requestId, errCode, errDesc);
    }
}
