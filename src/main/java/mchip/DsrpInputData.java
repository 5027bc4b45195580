/*
 * Mutable holder for the input to a DSRP transaction. Callers set the public fields directly, and
 * each DsrpInput getter returns the same reference, so changing a returned array also changes this
 * object. toString writes the fields to the shared logger at debug level and returns a fixed
 * label.
 */
package mchip;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.utils.MChipDate;

import api.DsrpInput;
import app.screen.LoggerProvider;
import ck.BinaryNumber;
import app.cvm.ucafVersion;

public final class DsrpInputData implements DsrpInput {

    public byte[] amount;
    public byte[] currencyCode;
    /**
     * Declared as a boxed Byte, so the transaction type can be left unset as null.
     */
    public Byte transactionType;
    public byte[] unpredictableNumber;
    public ucafVersion cryptogramType;
    public byte[] transactionDate;
    public byte[] countryCode;
    public byte[] merchantId;

    @Override
    public byte[] getAmount() {
        return amount;
    }

    @Override
    public byte[] getCountryCode() {
        return countryCode;
    }

    @Override
    public ucafVersion getCryptogramType() {
        return cryptogramType;
    }

    @Override
    public byte[] getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public byte[] getMerchantId() {
        return merchantId;
    }

    @Override
    public byte[] getTransactionDate() {
        return transactionDate;
    }

    @Override
    public Byte getTransactionType() {
        return transactionType;
    }

    @Override
    public byte[] getUnpredictableNumber() {
        return unpredictableNumber;
    }

    @Override
    public String toString() {
        final MChipLogger logger = LoggerProvider.getLogger();
        logger.d("MChipDsrpInputData=");
        logger.d("[mTransactionAmount=%s", BinaryNumber.of(amount).toHexString());
        logger.d("mCurrencyCode=%s", BinaryNumber.of(currencyCode).toHexString());
        logger.d("mTransactionType=%s", transactionType);
        logger.d("mUnpredictableNumber=%s", BinaryNumber.of(unpredictableNumber).toHexString());
        logger.d("mCryptogramType=%s", cryptogramType);
        logger.d("mTransactionDate=%s", new MChipDate(transactionDate).toHexString());
        // Only countryCode and merchantId are null-checked here. The fields above are passed
        // straight to BinaryNumber.of and MChipDate.
        logger.d("mCountryCode=%s", countryCode != null ? BinaryNumber.of(countryCode).toHexString() : null);
        // The merchant id is logged through toPlainString, while every other byte field is logged
        // as hex.
        logger.d("mMerchantId=%s", merchantId != null ? BinaryNumber.of(merchantId).toPlainString() : null);
        logger.d("]");
        return "DsrpInputData";
    }
}
