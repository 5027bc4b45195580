/*
 * Holds the same pair of transaction cryptogram arrays, with the same accessors as
 * McbpCryptograms. The constructor stores each array reference as given and the getters return
 * those same references, so later changes to an array are seen by every holder of it.
 */
package com.sylatix.mpsdk.cryptoengine;

import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;

/**
 * Class to encapsulate the transaction crypto data.
 */
public final class McbpCryptogramsAlt implements TransactionCrypto.TransactionCryptograms {

    public final byte[] umdCryptogram;

    public final byte[] mdCryptogram;

    public McbpCryptogramsAlt(final byte[] umdCryptogram, final byte[] mdCryptogram) {
        this.umdCryptogram = umdCryptogram;
        this.mdCryptogram = mdCryptogram;
    }

    @Override
    public byte[] getMdCryptogram() {
        return mdCryptogram;
    }

    @Override
    public byte[] getUmdCryptogram() {
        return umdCryptogram;
    }
}
