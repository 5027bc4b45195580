package com.sylatix.mpsdk.walletusabilitylayer.exception;

/**
 * An exception while the configuration is incompliant to a specific action
 *
 */
public final class IllegalWalletConfigurationException extends RuntimeException {

    public IllegalWalletConfigurationException(final String message) {
        super(message);
    }

    /**
     * Both values go into the text as given, e.g. "... (action is A, but B)"; a null shows as
     * "null".
     */
    public IllegalWalletConfigurationException(final String configuredData, final String forcedData) {
        super("Wallet application is not configured for the selected action. " +
                "(action is " + configuredData + ", but " + forcedData + ")");
    }

}
