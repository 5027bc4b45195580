/*
 * Read-only view of one remote management session: code, expiry, validity, pending action, token
 * reference, version.
 */
package com.sylatix.mpsdk.componentinterface.crypto;


public interface SessionData {
    String getExpiryTimestamp();
    boolean getIsRedigitization();
    String getPendingAction();
    byte[] getSessionCode();
    String getTokenUniqueReference();
    int getValidForSeconds();
    String getVersion();
}
