package com.sylatix.mpsdk.componentinterface.crypto;

import java.security.GeneralSecurityException;

/**
 * Life cycle of one of the SDK's stored keys: the current key id, and a rollover that moves data
 * from the current key to a new one, then keeps the new key or drops it.
 */
public interface KeyLifeCycleManager {
    byte[] getCurrentKeyId();

    byte[] startRollover() throws GeneralSecurityException;

    byte[] rolloverData(byte[] oldKeyId, byte[] newKeyId, byte[] data) throws GeneralSecurityException;

    void rolloverComplete();

    void abandonRollover();

    boolean wipeKey();
}
