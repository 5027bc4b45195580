/*
 * Decides for one card whether new transaction credentials should be requested.
 */
package com.sylatix.mpsdk.componentinterface;


public interface CredentialsReplenishmentPolicy {
    boolean shouldRequestNewCredentials(Card card);
}
