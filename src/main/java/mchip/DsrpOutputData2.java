/*
 * Carries the card and cryptogram values produced by a DSRP transaction, all set once by the
 * constructor. The fields are final, but the arrays are stored as given, so their contents can
 * still be changed by whoever holds them. toString writes a debug record to the shared logger and
 * returns a fixed label.
 */
package mchip;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.utils.MChipDate;

import api.DsrpOutput;
import app.screen.LoggerProvider;
import ck.BinaryNumber;
import app.cvm.ucafVersion;

public final class DsrpOutputData2 implements DsrpOutput {

    public final int atc;
    /**
     * expiryDate and expiryDateBytes arrive as separate arguments and are stored side by side;
     * nothing here checks that they agree.
     */
    public final MChipDate expiryDate;
    public final byte[] currencyCode;
    public final ucafVersion cryptogramDataType;
    public final byte panSequenceNumber;
    public final String track2Data;
    public final byte[] transactionCryptogramData;
    public final String pan;
    public final byte[] expiryDateBytes;
    public final byte[] transactionAmount;
    public final byte[] unpredictableNumber;
    public final byte[] rawData;

    public DsrpOutputData2(String pan, byte panSequenceNumber, MChipDate expiryDate,
                    byte[] transactionCryptogramData, byte[] transactionAmount, byte[] currencyCode, int atc,
                    byte[] unpredictableNumber, String track2Data, ucafVersion cryptogramDataType, byte[] expiryDateBytes, byte[] rawData) {
        this.pan = pan;
        this.panSequenceNumber = panSequenceNumber;
        this.expiryDateBytes = expiryDateBytes;
        this.expiryDate = expiryDate;
        this.transactionCryptogramData = transactionCryptogramData;
        this.transactionAmount = transactionAmount;
        this.currencyCode = currencyCode;
        this.atc = atc;
        this.unpredictableNumber = unpredictableNumber;
        this.track2Data = track2Data;
        this.cryptogramDataType = cryptogramDataType;
        this.rawData = rawData;
    }

    @Override
    public String toString() {
        final MChipLogger logger = LoggerProvider.getLogger();

        logger.d("mchipDsrpOutputData=");
        // The PAN, the cryptogram data and the track 2 data are written as **** so their values
        // never reach the log. expiryDateBytes and rawData are not logged at all.
        logger.d("[mPan=****");
        logger.d("mPanSequenceNumber=%s", panSequenceNumber);
        // expiryDate is used without a null check, so a null expiry makes toString throw
        // NullPointerException.
        logger.d("mExpiryDate=%s", expiryDate.toHexString());
        logger.d("mTransactionCryptogramData=****");
        logger.d("mTransactionAmount=%s", BinaryNumber.of(transactionAmount).toHexString());
        logger.d("mCurrencyCode=%s", BinaryNumber.of(currencyCode).toHexString());
        logger.d("mAtc=%s", atc);
        logger.d("mUnpredictableNumber=%s", BinaryNumber.of(unpredictableNumber).toHexString());
        logger.d("mTrack2Data=****");
        logger.d("mCryptogramDataType=%s", cryptogramDataType);
        logger.d("]");
        return "DsrpOutputData";
    }
}
