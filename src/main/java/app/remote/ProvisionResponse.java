/*
 * An ApiResponse that carries a DigitizedCard on success. The error constructor leaves the card
 * null and sets the error code and description instead.
 */
package app.remote;

import com.sylatix.mpsdk.componentinterface.DigitizedCard;

public final class ProvisionResponse extends ApiResponse {

    /**
     * instance of digitized card
     */
    public DigitizedCard digitizedCard;

    /**
     * @param cardId        card id
     * @param clientId      request id
     * @param digitizedCard digitized card
     */
    public ProvisionResponse(String cardId, String clientId, DigitizedCard digitizedCard) {
        super(cardId, clientId);
        this.digitizedCard = digitizedCard;

    }

    @Override
    public final String toString() {
        // super.toString logs the base fields first and returns "ApiResponse", which this debug
        // line embeds before the subclass name is returned.
        logger.debugLog("Provision API output " + "\n"
                + "Description =" + super.toString());
        return ProvisionResponse.class.getSimpleName();
    }


    public ProvisionResponse(String cardId, String requestId, String errCode, String errDesc) {
        super(cardId, requestId, errCode, errDesc);
    }
}
