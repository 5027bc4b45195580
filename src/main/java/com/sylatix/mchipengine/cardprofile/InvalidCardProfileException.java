package com.sylatix.mchipengine.cardprofile;

/**
 * Has only the default constructor, so it always carries a null message.
 */
public class InvalidCardProfileException extends Exception {
    /*
     * This exception tells us that The card profile provided by the client is
     * invalid.
     */
}
