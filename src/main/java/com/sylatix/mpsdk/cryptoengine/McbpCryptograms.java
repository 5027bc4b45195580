/*
 * Holds a pair of transaction cryptograms and exposes them through the TransactionCryptograms
 * interface. The arrays are stored and returned exactly as given, with no copying, so the caller
 * and this holder share them.
 */
package com.sylatix.mpsdk.cryptoengine;

import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;

/**
 * Class to encapsulate the transaction crypto data.
 */
public final class McbpCryptograms implements TransactionCrypto.TransactionCryptograms {

    public final byte[] umdCryptogram;

    public final byte[] mdCryptogram;

    public McbpCryptograms(final byte[] umdCryptogram, final byte[] mdCryptogram) {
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
