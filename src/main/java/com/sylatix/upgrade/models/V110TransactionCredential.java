/*
 * Holds one transaction credential for a card: a SUK ID string, SUK info and four SUK byte arrays,
 * plus IDN, ATC and hash bytes and the card ID. Each field is set once in the constructor and
 * returned as stored by its getter; arrays are not copied.
 */
package com.sylatix.upgrade.models;

/**
 * Holds the data of a transaction credential: its ID, SUK data, IDN, ATC, hash and card ID.
 */
public class V110TransactionCredential {

    private final String sukId;
    private final byte[] sukInfo;
    private final byte[] sukClUmd;
    private final byte[] sukClMd;
    private final byte[] sukRpUmd;
    private final byte[] sukRpMd;
    private final byte[] idn;
    private final byte[] atc;
    private final byte[] hash;
    private final String cardId;

    /**
     * Parameter order matters. The four SUK arrays come as Cl Umd, Cl Md, Rp Umd, Rp Md, and all
     * of them are byte[], so swapping two still compiles but stores each value under the wrong
     * getter.
     */
    public V110TransactionCredential(String pSukId, byte[] pSukInfo,
                                     byte[] pSukClUmd, byte[] pSukClMd,
                                     byte[] pSukRpUmd, byte[] pSukRpMd,
                                     byte[] pIdn, byte[] pAtc, byte[] pHash, String pCardId) {
        sukId = pSukId;
        sukInfo = pSukInfo;
        sukClUmd = pSukClUmd;
        sukClMd = pSukClMd;
        sukRpUmd = pSukRpUmd;
        sukRpMd = pSukRpMd;
        idn = pIdn;
        atc = pAtc;
        hash = pHash;
        cardId = pCardId;
    }

    public byte[] getAtc() {
        return atc;
    }

    public String getCardId() {
        return cardId;
    }

    public byte[] getHash() {
        return hash;
    }

    public byte[] getIdn() {
        return idn;
    }

    public byte[] getSukClMd() {
        return sukClMd;
    }

    public byte[] getSukClUmd() {
        return sukClUmd;
    }

    public byte[] getSukInfo() {
        return sukInfo;
    }

    public byte[] getSukRpMd() {
        return sukRpMd;
    }

    public byte[] getSukRpUmd() {
        return sukRpUmd;
    }
}
