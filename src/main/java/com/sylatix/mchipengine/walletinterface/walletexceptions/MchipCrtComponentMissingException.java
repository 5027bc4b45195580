package com.sylatix.mchipengine.walletinterface.walletexceptions;

/**
 * The card profile lacks a CRT component of the ICC private key.
 */
public class MchipCrtComponentMissingException extends Exception {

    public MchipCrtComponentMissingException() {
        super();
    }

    public MchipCrtComponentMissingException(String message) {
        super(message);
    }
}
