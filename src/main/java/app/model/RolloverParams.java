package app.model;

import com.sylatix.mpsdk.componentinterface.crypto.KeyLifeCycleManager;

/**
 * One database storage key rollover as the tables apply it: the data key manager rewraps each
 * blob from the old to the new key id, and the new MAC key id signs the new checksums. The tables
 * read the same values under several names.
 */
public final class RolloverParams {
    public final KeyLifeCycleManager rolloverer;
    public final KeyLifeCycleManager cipher;
    public final KeyLifeCycleManager cryptoEngine;
    public final byte[] oldKey;
    public final byte[] currentKey;
    public final byte[] kekData;
    public final byte[] newKey;
    public final byte[] dekData;
    public final byte[] macKey;

    public RolloverParams(KeyLifeCycleManager dataKeyManager, KeyLifeCycleManager macKeyManager,
                          byte[] oldDataKeyId, byte[] newDataKeyId, byte[] newMacKeyId) {
        rolloverer = dataKeyManager;
        cipher = dataKeyManager;
        cryptoEngine = dataKeyManager;
        oldKey = oldDataKeyId;
        currentKey = oldDataKeyId;
        kekData = oldDataKeyId;
        newKey = newDataKeyId;
        dekData = newDataKeyId;
        macKey = newMacKeyId;
    }
}
