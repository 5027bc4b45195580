/*
 * Records one payment transaction as a fixed set of values (card reference, amount, currency code,
 * capture time, cryptogram format, transaction id and optional unpredictable number) built from
 * either a DSRP input, a QR code data provider or a contactless log. Each of those three
 * constructors stamps the current time and maps its source to one of the FORMAT constants.
 * serialize turns any TransactionLog into JSON bytes through TransactionLogJson, and fromValue
 * reads such bytes back through the seven-argument constructor, so the two must agree on the
 * fields they carry. wipe clears the two byte arrays in place once a log is no longer needed.
 */
package com.sylatix.mpsdk.implementation;

import android.support.v4.media.b_2;
import android.support.v4.media.c_2;
import androidx.fragment.app.z_2;
import ck.BinaryNumber;
import com.sylatix.mpsdk.componentinterface.database.TransactionLog;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.upgrade.utils.json.JsonUtils;
import com.sylatix.mpsdk.utils.log.LogUtils;
import app.emv.locality.TerminalInformation;
import app.emv.locality.TransactionInformation;
import mchip.ContactlessLog;
import contactless.ContactlessLoggable;
import api.DsrpInput;
import api.QrcDataProvider;

import flexjson.JSONDeserializer;

public class TransactionLogImpl implements TransactionLog {

    /**
     * These numbers are what mCryptogramFormat holds and what serialize writes into the JSON, so
     * changing a value would make logs already stored be read back under a different format.
     */
    public static final byte FORMAT_MCHIP = 1;
    public static final byte FORMAT_MAGSTRIPE = 2;
    public static final byte FORMAT_PPMC_DSRP_DE55 = 3;
    public static final byte FORMAT_PPMC_DSRP_UCAF = 4;
    public static final byte FORMAT_QRC = 5;
    public static final byte FORMAT_FAILED = 6;

    private final long mAmount;
    private final byte mCryptogramFormat;
    private final int mCurrencyCode;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis when a DSRP, QRC or
     * contactless log is built, or restored unchanged by fromValue.
     */
    private final long mDate;
    private final byte[] mTransactionId;
    private final String mTokenUniqueReference;
    /**
     * Stays null for QRC and contactless logs; only the DSRP path and the restoring constructor
     * set it.
     */
    private final byte[] mUnpredictableNumber;

    /**
     * One static logger is shared by every instance and by the static helpers.
     */
    private static LogUtils sLogUtils = c_2.d(TransactionLogImpl.class, "SDK | ");


    /**
     * dsrpInput must not be null, since each of its values is read without a check.
     */
    public TransactionLogImpl(String transactionCardId, DsrpInput dsrpInput, byte[] transactionId) {
        sLogUtils.beginLog("TransactionLogImpl for DSRP");

        mTokenUniqueReference = transactionCardId;

        mUnpredictableNumber = dsrpInput.getUnpredictableNumber();

        mDate = System.currentTimeMillis();

        // The hex text of the amount bytes is read in base 16, so amount bytes 00 00 01 50 give
        // the hex text 00000150 and an amount of 336.
        mAmount = Long.valueOf(ByteArray.of(dsrpInput.getAmount()).toHexString(), 16);

        mCurrencyCode = Integer.valueOf(ByteArray.of(dsrpInput.getCurrencyCode()).toHexString(), 16);

        // All three UCAF variants share one format; DE55 and any other type fall back to the DE55
        // format, so this switch never leaves the field unset.
        switch (dsrpInput.getCryptogramType()) {

            case UCAF_V0:
            case UCAF_V0_PLUS:
            case UCAF_V3:
                mCryptogramFormat = FORMAT_PPMC_DSRP_UCAF;
                sLogUtils.debugLog("CryptogramFormat: FORMAT_PPMC_DSRP_UCAF");
                break;
            case DE55:
                mCryptogramFormat = FORMAT_PPMC_DSRP_DE55;
                sLogUtils.debugLog("CryptogramFormat: FORMAT_PPMC_DSRP_DE55");
                break;
            default: // Return default behavior
                mCryptogramFormat = FORMAT_PPMC_DSRP_DE55;
                sLogUtils.debugLog("Incorrect Cryptogram format, returning default value. " +
                                   "CryptogramFormat: FORMAT_PPMC_DSRP_DE55");
                break;
        }

        // The array is kept as given, not copied, so later changes by the caller or a call to wipe
        // show through getTransactionId.
        mTransactionId = transactionId;
        sLogUtils.endLog("TransactionLogImpl for DSRP");
    }

    /**
     * Unlike the DSRP path, a null provider is accepted and yields an amount and currency code of
     * 0.
     */
    public TransactionLogImpl(
        String transactionCardId,
        QrcDataProvider qrcDataProvider,
        byte[] transactionId) {

        sLogUtils.beginLog("TransactionLogImpl for QRC");

        mTokenUniqueReference = transactionCardId;

        /* Not needed for QR scenarios, so set to null */
        mUnpredictableNumber = null;

        mDate = System.currentTimeMillis();

        // The provider or its amount may be null; fall back to 0 then.
        mAmount = qrcDataProvider == null || qrcDataProvider.getAmount() == null ? 0 :
                Long.valueOf(ByteArray.of(qrcDataProvider.getAmount()).toHexString(), 16);

        // The provider or its currency code may be null; fall back to 0 then.
        mCurrencyCode = qrcDataProvider == null || qrcDataProvider.getCurrencyCode() == null ? 0 :
                Integer.valueOf(ByteArray.of(qrcDataProvider.getCurrencyCode()).toHexString(), 16);

        mCryptogramFormat = FORMAT_QRC;

        mTransactionId = transactionId;
        sLogUtils.endLog("TransactionLogImpl for QRC");

    }

    /**
     * The argument is cast to ContactlessLog, and its transaction information and terminal
     * information are cast to TransactionInformation and TerminalInformation.
     */
    public TransactionLogImpl(String transactionCardId, ContactlessLoggable contactlessLog) {
        sLogUtils.beginLog("TransactionLogImpl for Contactless");

        mTokenUniqueReference = transactionCardId;

        /* Not needed for Contactless scenarios, so set to null */
        mUnpredictableNumber = null;

        mDate = System.currentTimeMillis();

        // No radix is given, so the hex text is read as a decimal number: amount bytes 00 00 01 50
        // give the text 00000150 and an amount of 150, and any hex letter in the text makes
        // Long.valueOf throw NumberFormatException.
        mAmount = Long.valueOf(ByteArray.of(((TransactionInformation)((ContactlessLog)contactlessLog).transactionInformation).authorizedAmount.bytes).toHexString());

        // Here too the hex text is read in base 10 rather than 16.
        mCurrencyCode = Integer.valueOf(ByteArray.of(BinaryNumber.of(((TransactionInformation)((ContactlessLog)contactlessLog).transactionInformation).currencyCode).bytes).toHexString(), 10);

        mCryptogramFormat = getTransactionTechnology(contactlessLog);

        // The transaction id comes from the contactless log itself, not from the caller.
        mTransactionId = ((ContactlessLog)contactlessLog).transactionId.bytes;

        sLogUtils.endLog("TransactionLogImpl for Contactless");
    }

    /**
     * serializedValue is decoded with the platform default charset, matching the getBytes call in
     * serialize.
     */
    public static TransactionLog fromValue(byte[] serializedValue) {

        sLogUtils.beginLog("fromValue");

        String serializedTransactionLog = new String(serializedValue);
        sLogUtils.debugLog("serializedTransactionLog= " + serializedTransactionLog);

        TransactionLogJson ret = new JSONDeserializer<TransactionLogJson>().deserialize(
                serializedTransactionLog,
                TransactionLogJson.class);

        // A missing unpredictable number comes back as an empty array, not null, so a QRC or
        // contactless log read back does not return null from getUnpredictableNumber.
        TransactionLogImpl countLog =
                new TransactionLogImpl(ret.getTokenUniqueReference(),
                                       ret.getUnpredictableNumber() == null ?
                                       new byte[0] : ByteArray.of(ret.getUnpredictableNumber()).getBytes(),
                                       ret.getDate(), ret.getAmount(),
                                       ret.getCurrencyCode(), ret.getCryptogramFormat(),
                                       ByteArray.of(ret.getTransactionId()).getBytes());
        sLogUtils.endLog("fromValue");

        return countLog;
    }

    /**
     * Maps the outcome and the terminal technology to a format: an online authorization gives
     * FORMAT_MCHIP for contactless EMV and FORMAT_MAGSTRIPE for contactless magstripe, the
     * declined, offline and wallet-action outcomes give FORMAT_FAILED, and a null log, null
     * terminal information, null technology or null outcome gives 0.
     */
    private static byte getTransactionTechnology(ContactlessLoggable contactlessLog) {
        byte ret = 0;
        sLogUtils.beginLog("getTransactionTechnology");
        if (contactlessLog == null) {
            sLogUtils.debugLog("contactlessLog == null, returning 0");
        } else if (((ContactlessLog)contactlessLog).terminalInformation == null) {
            sLogUtils.debugLog("terminalInfo == null, returning 0");
        } else if (((TerminalInformation)((ContactlessLog)contactlessLog).terminalInformation).terminalTechnology == null ||
                (((ContactlessLog)contactlessLog).transactionOutcome == null)) {
            sLogUtils.debugLog("terminalTechnology == null OR transactionOutcome == null, returning 0");
        } else {
            switch ((((ContactlessLog)contactlessLog).transactionOutcome)) {
              case AUTHORIZE_ONLINE:
                // Authorized Online
                switch (((TerminalInformation)((ContactlessLog)contactlessLog).terminalInformation).terminalTechnology) {
                  case CONTACTLESS_EMV:
                    sLogUtils.debugLog("CONTACTLESS_EMV");
                    ret = FORMAT_MCHIP;
                    break;
                  case CONTACTLESS_MAGSTRIPE:
                    sLogUtils.debugLog("CONTACTLESS_MAGSTRIPE");
                    ret = FORMAT_MAGSTRIPE;
                    break;
                  default:
                    // An online authorization on any other technology returns 0 at once, without
                    // the end log entry.
                    return 0;
                } // switch
                break;
              case AUTHENTICATE_OFFLINE:
              case DECLINE_BY_CARD:
              case DECLINE_BY_TERMINAL:
              case WALLET_ACTION_REQUIRED:
                // Non Authorized
                sLogUtils.debugLog("FORMAT_FAILED");
                ret = FORMAT_FAILED;
                break;
              default:
                // Any other outcome likewise returns 0 at once, without the end log entry.
                return 0;
            }
        }
        sLogUtils.endLog("getTransactionTechnology");
        return ret;
    }

    /**
     * Reads every value through the TransactionLog interface, so any implementation can be stored,
     * and returns the JSON text encoded with the platform default charset.
     */
    public static byte[] serialize(TransactionLog transactionLog) {
        sLogUtils.beginLog("serialize");

        TransactionLogJson txLogJson = new TransactionLogJson(
                transactionLog.getCardId(),
                transactionLog.getUnpredictableNumber(),
                transactionLog.getDate(),
                transactionLog.getAmount(),
                transactionLog.getCurrencyCode(),
                transactionLog.getCryptogramFormat(),
                transactionLog.getTransactionId());

        JsonUtils<TransactionLogJson> json = new JsonUtils<TransactionLogJson>(TransactionLogJson.class);
        String jsonStr = json.toJsonString(txLogJson);
        sLogUtils.debugLog(z_2.c("serialize log= ", jsonStr));
        sLogUtils.endLog("serialize");
        return jsonStr.getBytes();
    }

    @Override
    public long getAmount() {
        sLogUtils.beginLog("getAmount");
        sLogUtils.debugLog("Amount " + mAmount);
        sLogUtils.endLog("getAmount");
        return mAmount;
    }

    /**
    * Returns the card id of the payment card for which this transaction occurred.
    */
    @Override
    public String getCardId() {

        sLogUtils.beginLog("getCardId");
        sLogUtils.debugLog("TokenUniqueReference= " + mTokenUniqueReference);
        sLogUtils.endLog("getCardId");
        return mTokenUniqueReference;
    }

    @Override
    public byte getCryptogramFormat() {
        sLogUtils.beginLog("getCryptogramFormat");
        sLogUtils.beginLog(b_2.d(new byte[] {mCryptogramFormat}, new StringBuilder("mCryptogramFormat= ")));
        sLogUtils.endLog("getCryptogramFormat");
        return mCryptogramFormat;
    }

    @Override
    public int getCurrencyCode() {

        sLogUtils.beginLog("getCurrencyCode");
        sLogUtils.debugLog("CurrencyCode= " + mCurrencyCode);
        sLogUtils.endLog("getCurrencyCode");
        return mCurrencyCode;
    }

    @Override
    public long getDate() {

        sLogUtils.beginLog("getDate");
        sLogUtils.debugLog("Date= " + mDate);
        sLogUtils.endLog("getDate");
        return mDate;
    }

    @Override
    public byte[] getTransactionId() {
        sLogUtils.beginLog("getTransactionId");
        // The held array itself is returned, not a copy.
        byte[] ret = mTransactionId == null ? null : mTransactionId;
        sLogUtils.debugLog(b_2.d(ret, new StringBuilder("TransactionId= ")));
        sLogUtils.endLog("getTransactionId");
        return ret;
    }

    @Override
    public byte[] getUnpredictableNumber() {
        sLogUtils.beginLog("getUnpredictableNumber");
        byte[] ret = mUnpredictableNumber == null ? null : mUnpredictableNumber;
        sLogUtils.debugLog(b_2.d(ret, new StringBuilder("UnpredictableNumber= ")));
        sLogUtils.endLog("getUnpredictableNumber");
        return ret;
    }

   /**
   * Clears the transaction id and the unpredictable number held by this log.
   */
   public void wipe() {

      sLogUtils.beginLog("wipe");

      // Clears the arrays in place, so any caller that kept the array from getTransactionId or
      // getUnpredictableNumber sees it cleared as well.
      Utils.clearByteArray(mTransactionId);
      Utils.clearByteArray(mUnpredictableNumber);

      sLogUtils.endLog("wipe");
   }

    /**
     * Restores a log from stored values without logging and without copying the arrays; fromValue
     * builds its result through it.
     */
    public TransactionLogImpl(
            String transactionCardId,
            byte[] unpredictableNumber,
            long date,
            long amount,
            int currencyCode,
            byte cryptogramFormat,
            byte[] transactionId) {

        mTokenUniqueReference = transactionCardId;
        mUnpredictableNumber = unpredictableNumber;
        mDate = date;
        mAmount = amount;
        mCurrencyCode = currencyCode;
        mCryptogramFormat = cryptogramFormat;
        mTransactionId = transactionId;
    }
}
