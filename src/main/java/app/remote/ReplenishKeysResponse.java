/*
 * An ApiResponse holding SingleUseKey objects on success. Its four-argument constructor sets the
 * error code and description and leaves the list null.
 */
package app.remote;

import com.sylatix.mpsdk.componentinterface.SingleUseKey;

import java.util.ArrayList;
import java.util.List;

public final class ReplenishKeysResponse extends ApiResponse {

    /**
     * Single use keys
     */
    public List<SingleUseKey> singleUseKeys;

    /**
     * @param cardId        card id
     * @param clientId      request id
     * @param singleUseKeys single use keys
     */
    public ReplenishKeysResponse(String cardId, String clientId, ArrayList singleUseKeys) {
        super(cardId, clientId);
        // The raw ArrayList is stored as is, so the caller shares it with this response, and its
        // element types are not checked here.
        this.singleUseKeys = singleUseKeys;

    }

    @Override
    public final String toString() {
        // This logs after the base class's own log line, adding the request id but not the key
        // list.
        logger.debugLog("Replenish API output " + "\n"
                + "Description =" + super.toString() + "Request ID =" + this.requestId
        );
        return ReplenishKeysResponse.class.getSimpleName();
    }


    public ReplenishKeysResponse(String cardId, String requestId, String errCode, String errDesc) {
        super(cardId, requestId, errCode, errDesc);
    }
}
