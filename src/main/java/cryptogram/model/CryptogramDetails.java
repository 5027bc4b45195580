package cryptogram.model;

import app.cvm.UmdMode;
import ck.BinaryNumber;

/**
 * What went into an application cryptogram and what the card says about it: the cryptogram
 * information data (9F27), the card verification results and issuer application data (9F10, with
 * those results in it) the issuer checks the cryptogram against, the key it was computed with and
 * the data it covers.
 */
public final class CryptogramDetails {

    public final BinaryNumber cryptogramInformationData;
    public final BinaryNumber cardVerificationResults;
    public final BinaryNumber issuerApplicationData;
    public final UmdMode keyMode;
    public final BinaryNumber inputData;

    public CryptogramDetails(BinaryNumber cryptogramInformationData, BinaryNumber cardVerificationResults,
                             BinaryNumber issuerApplicationData, UmdMode keyMode, BinaryNumber inputData) {
        this.cryptogramInformationData = cryptogramInformationData;
        this.cardVerificationResults = cardVerificationResults;
        this.issuerApplicationData = issuerApplicationData;
        this.keyMode = keyMode;
        this.inputData = inputData;
    }

    /** True when the card asks the issuer to authorise online (CID 0x80: ARQC). */
    public boolean isArqc() {
        return (cryptogramInformationData.bytes[0] & 0xC0) == 0x80;
    }

    @Override
    public String toString() {
        return "CryptogramDetails[cid=" + cryptogramInformationData.toHexString() + ", key=" + keyMode + "]";
    }
}
