package com.sylatix.mpsdk.walletusabilitylayer.config;

/**
 * How the user authenticates payments: not at all, with the wallet PIN, a card PIN or the wallet's own method.
 */
public enum UserAuthMode {
    NONE, WALLET_PIN, CARD_PIN, CUSTOM
}
