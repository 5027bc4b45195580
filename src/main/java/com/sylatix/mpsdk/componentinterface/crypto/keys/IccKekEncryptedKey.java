package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * The CRT components (U, P, Q, Dp, Dq) of the card's ICC private key, each encrypted under the ICC
 * key encryption key.
 */
public class IccKekEncryptedKey {

    private final EncryptedData mU;
    private final EncryptedData mP;
    private final EncryptedData mQ;
    private final EncryptedData mDp;
    private final EncryptedData mDq;

    public IccKekEncryptedKey(byte[] u, byte[] p, byte[] q, byte[] dp, byte[] dq) {
        this.mU = new Component(u);
        this.mP = new Component(p);
        this.mQ = new Component(q);
        this.mDp = new Component(dp);
        this.mDq = new Component(dq);
    }

    public EncryptedData getU() {
        return mU;
    }

    public EncryptedData getP() {
        return mP;
    }

    public EncryptedData getQ() {
        return mQ;
    }

    public EncryptedData getDp() {
        return mDp;
    }

    public EncryptedData getDq() {
        return mDq;
    }

    private static final class Component extends EncryptedData {
        Component(byte[] data) {
            super(data);
        }
    }
}
