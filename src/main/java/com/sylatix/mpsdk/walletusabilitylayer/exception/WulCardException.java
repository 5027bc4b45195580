/*
 * Unchecked exception for card parameters that rule out a transaction. The constants supply
 * standard reasons, and the constructor prefixes any reason with "Invalid card: ".
 */
package com.sylatix.mpsdk.walletusabilitylayer.exception;

/**
 * An exception while the wallet card parameters are not valid.
 *
 */
public final class WulCardException extends RuntimeException {

    public static final String CARD_IS_NOT_ACTIVE =
            "Card is not active";

    public static final String CONTACTLESS_TRANSACTION_NOT_SUPPORTED_BY_CARD =
            "Card does not support contactless transaction";

    public static final String NO_CARD_AVAILABLE_FOR_TRANSACTION =
            "No card available for transaction";

    public static final String NO_TOKENS_AVAILABLE_FOR_TRANSACTION =
            "No tokens available for transaction";

    /**
     * For example, passing CARD_IS_NOT_ACTIVE gives the message "Invalid card: Card is not
     * active".
     */
    public WulCardException(final String msg) {
        super("Invalid card: " + msg);
    }

}
