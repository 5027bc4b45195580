package mchip;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;

import java.util.ArrayList;
import java.util.Calendar;

import app.cdcvm.CdcvmOutcome;
import app.emv.model.ApplicationTransactionCounter;
import ck.BinaryNumber;
import cryptogram.model.CryptogramDetails;
import ellatec.AmountAuthorized;
import ellatec.AmountOther;
import ellatec.ApplicationInterchangeProfile;
import ellatec.CurrencyCode;
import ellatec.CvmResults;
import ellatec.ProcessingFlags;
import ellatec.ShortCharTag;
import ellatec.TransactionDate;
import ellatec.TransactionType2;
import ellatec.UnpredictableNumber;

/**
 * The data objects a QRC (consumer-presented QR code) transaction carries: the card's profile data,
 * the cryptogram with its details and the transaction's terminal data, each ready to be put in the
 * QR code's templates. Missing profile values become empty values, which the QR code leaves out.
 */
public final class EllaTec {

    /** Payload format indicator (85) and its value "CPV01". */
    public static final BinaryNumber HEADER_TAG = new BinaryNumber("85");
    /** Application template (61) and the application specific transparent template (63) in it. */
    public static final BinaryNumber MANDATORY_TEMPLATE_TAG = new BinaryNumber("61");
    public static final BinaryNumber OPTIONAL_TEMPLATE_TAG = new BinaryNumber("63");
    /** Common data template (62) for the card's account data. */
    public static final BinaryNumber ADDITIONAL_DATA_TAG = new BinaryNumber("62");

    public static final BinaryNumber TTP_TAG = new BinaryNumber("9F40");
    public static final BinaryNumber AIP_TAG = new BinaryNumber("82");
    public static final BinaryNumber AC_TAG = new BinaryNumber("9F26");
    /** The data the ARQC covers (CDOL1 related data). */
    public static final BinaryNumber ARQC_TAG = new BinaryNumber("DF8107");
    /** Issuer authentication data (91), where an ARPC travels. */
    public static final BinaryNumber ARPC_TAG = new BinaryNumber("91");
    /** The card verification results, under this app's own tag. */
    public static final BinaryNumber CARD_VERIFICATION_RESULTS_TAG = new BinaryNumber("DF01");
    public static final BinaryNumber CRYPTOGRAM_INFORMATION_DATA_TAG = new BinaryNumber("9F27");
    public static final BinaryNumber AID_TAG = new BinaryNumber("4F");
    /** Dedicated file name (84): the AID the card was selected with. */
    public static final BinaryNumber DF_NAME_TAG = new BinaryNumber("84");
    public static final BinaryNumber AMOUNT_AUTHORIZED_TAG = new BinaryNumber("9F02");
    /** Cardholder verification method list (8E). */
    public static final BinaryNumber CVR_TAG = new BinaryNumber("8E");
    public static final BinaryNumber TVR_TAG = new BinaryNumber("95");
    public static final BinaryNumber ATC_TAG = new BinaryNumber("9F36");
    /** CVM results (9F34): whether the cardholder's verification makes the transaction acceptable. */
    public static final BinaryNumber ACCEPTABILITY_INDICATOR_TAG = new BinaryNumber("9F34");
    /** Issuer application data (9F10), last in the template. */
    public static final BinaryNumber TRAILING_DATA_TAG = new BinaryNumber("9F10");
    public static final BinaryNumber APPLICATION_LABEL_TAG = new BinaryNumber("50");

    /** Card verification results that say nothing (all six bytes zero). */
    public static final BinaryNumber PLACEHOLDER_VERIFICATION_RESULTS = new BinaryNumber(6);

    /** An expiry date (5F24) as YYMMDD. */
    public static final class Expiry {
        public final byte[] value;

        public Expiry(byte[] value) {
            this.value = value;
        }
    }

    public final BinaryNumber header;
    public final BinaryNumber ttp;
    public final BinaryNumber aip;
    public final BinaryNumber ac;
    public final BinaryNumber arqc;
    public final BinaryNumber arpc;
    public final BinaryNumber cryptogramInformationData;
    public final BinaryNumber cardVerificationResults;
    public final BinaryNumber aid;
    public final Expiry expirationDate;
    public final BinaryNumber amountAuthorized;
    public final BinaryNumber cvr;
    public final BinaryNumber tvr;
    public final BinaryNumber atc;
    public final BinaryNumber trailingData;
    public final CdcvmOutcome cdcvmOutcome;

    public final ApplicationInterchangeProfile aipObject;
    public final TransactionType2 transactionTypeObject;
    public final TlvObject transactionDateObject;
    public final ShortCharTag terminalCountryObject;
    /** The currency (5F2A) the amount authorised is in. */
    public final TlvObject amountAuthorizedObject;
    public final TlvObject additionalDataObject;
    /** The card's application label (50) for the acceptor to show; null when the profile has none. */
    public final TlvObject cardAcceptorNameObject;

    public final TlvObject tvrTlv;
    public final TlvObject cvrTlv;
    public final TlvObject aipTlv;
    public final TlvObject aidTlv;

    public EllaTec(BinaryNumber applicationLabel, BinaryNumber applicationVersion, BinaryNumber pan,
                   BinaryNumber panSequenceNumber, BinaryNumber issuerCountryCode,
                   BinaryNumber applicationCurrencyCode, BinaryNumber applicationUsageControl,
                   BinaryNumber issuerActionCodes, BinaryNumber cardRiskData, BinaryNumber track2Data,
                   BinaryNumber cardVerificationMethods, BinaryNumber applicationId,
                   BinaryNumber cryptogram, CryptogramDetails details,
                   ApplicationTransactionCounter applicationTransactionCounter,
                   ProcessingFlags processingFlags, CvmResults cvmResults, CdcvmOutcome cdcvmOutcome,
                   UnpredictableNumber unpredictableNumber, AmountAuthorized amount,
                   AmountOther amountOther, CurrencyCode currencyCode, TransactionDate transactionDate,
                   TransactionType2 transactionType, ShortCharTag terminalCountry, BinaryNumber aip)
            throws InvalidInputException, InvalidLengthException, InvalidTagException {
        this.header = BinaryNumber.of("CPV01".getBytes());
        this.ttp = BinaryNumber.copyOf(processingFlags.raw);
        this.aip = orEmpty(aip);
        this.ac = BinaryNumber.copyOf(cryptogram);
        // An ARQC goes with the data it covers; a QR code never gets an issuer answer (ARPC).
        this.arqc = details.isArqc() ? BinaryNumber.copyOf(details.inputData) : null;
        this.arpc = null;
        this.cryptogramInformationData = BinaryNumber.copyOf(details.cryptogramInformationData);
        this.cardVerificationResults = BinaryNumber.copyOf(details.cardVerificationResults);
        this.aid = orEmpty(applicationId);
        this.expirationDate = new Expiry(expiryFromTrack2(track2Data));
        // The amount is sent only when there is one.
        this.amountAuthorized = amount != null && amount.value != null && amount.value > 0
                ? BinaryNumber.copyOf(amount.raw) : null;
        this.cvr = orEmpty(cardVerificationMethods);
        this.cdcvmOutcome = cdcvmOutcome;
        this.tvr = terminalVerificationResults(transactionDate, cvmResults);
        this.atc = BinaryNumber.copyOf(applicationTransactionCounter.value);
        this.trailingData = BinaryNumber.copyOf(details.issuerApplicationData);

        this.aipObject = new ApplicationInterchangeProfile(aip);
        this.transactionTypeObject = transactionType;
        this.transactionDateObject = transactionDate.toTlv();
        this.terminalCountryObject = terminalCountry;
        this.amountAuthorizedObject = currencyCode.toTlv();
        this.cardAcceptorNameObject = applicationLabel == null ? null
                : new TlvObject(APPLICATION_LABEL_TAG, applicationLabel);

        // The card's account data, each value that the profile has.
        ArrayList<TlvObject> account = new ArrayList<>();
        addIfPresent(account, "5A", pan);
        addIfPresent(account, "5F34", panSequenceNumber);
        addIfPresent(account, "57", track2Data);
        addIfPresent(account, "5F28", issuerCountryCode);
        addIfPresent(account, "9F42", applicationCurrencyCode);
        addIfPresent(account, "9F08", applicationVersion);
        addIfPresent(account, "9F07", applicationUsageControl);
        account.add(unpredictableNumber.toTlv());
        account.add(amountOther.toTlv());
        this.additionalDataObject = new TlvObject(ADDITIONAL_DATA_TAG, account);

        this.tvrTlv = new TlvObject(TVR_TAG, BinaryNumber.copyOf(tvr));
        this.cvrTlv = new TlvObject(CVR_TAG, BinaryNumber.copyOf(cvr));
        this.aipTlv = aipObject.toTlv();
        this.aidTlv = new TlvObject(DF_NAME_TAG, BinaryNumber.copyOf(this.aid));
    }

    private static BinaryNumber orEmpty(BinaryNumber value) {
        return value == null ? new BinaryNumber(0) : BinaryNumber.copyOf(value);
    }

    private static void addIfPresent(ArrayList<TlvObject> list, String tag, BinaryNumber value)
            throws InvalidInputException, InvalidLengthException, InvalidTagException {
        if (value != null && value.bytes.length > 0) {
            list.add(new TlvObject(new BinaryNumber(tag), BinaryNumber.copyOf(value)));
        }
    }

    /**
     * The expiry date from track 2 (PAN, separator D, YYMM, ...), with the last day of that month;
     * three zero bytes when track 2 has none.
     */
    static byte[] expiryFromTrack2(BinaryNumber track2Data) {
        if (track2Data == null) {
            return new byte[3];
        }
        String track2 = track2Data.toHexString();
        int separator = track2.indexOf('D');
        if (separator < 0 || separator + 5 > track2.length()) {
            return new byte[3];
        }
        String yymm = track2.substring(separator + 1, separator + 5);
        int year = 2000 + Integer.parseInt(yymm.substring(0, 2));
        int month = Integer.parseInt(yymm.substring(2, 4));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Math.max(month - 1, 0), 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return new BinaryNumber(yymm + (lastDay < 10 ? "0" : "") + lastDay).bytes;
    }

    /**
     * Terminal verification results (95, five bytes) as the wallet, standing in for the terminal,
     * finds them: expired application (byte 2, 0x40) when the card's expiry is before the
     * transaction date; cardholder verification not successful (byte 3, 0x80) when the CD-CVM failed
     * or was blocked, or the CVM results say verification failed.
     */
    private BinaryNumber terminalVerificationResults(TransactionDate transactionDate, CvmResults cvmResults) {
        BinaryNumber results = new BinaryNumber(5);
        String expiry = new BinaryNumber(expirationDate.value, expirationDate.value.length).toHexString();
        String date = transactionDate.value == null ? "" : transactionDate.value.toHexString();
        if (!"000000".equals(expiry) && date.length() == 6 && expiry.compareTo(date) < 0) {
            results.bytes[1] |= 0x40;
        }
        boolean cvmFailed = cdcvmOutcome == CdcvmOutcome.CDCVM_FAILED || cdcvmOutcome == CdcvmOutcome.CDCVM_BLOCKED
                || (cvmResults != null && cvmResults.value != null
                && cvmResults.getCvmCode() == CvmResults.CvmCode.FAIL_CVM);
        if (cvmFailed) {
            results.bytes[2] |= (byte) 0x80;
        }
        return results;
    }
}
