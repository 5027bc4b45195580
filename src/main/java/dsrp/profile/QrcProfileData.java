package dsrp.profile;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.exceptionmanagement.MChipProfileException;
import com.sylatix.mpsdk.componentinterface.Records;
import com.sylatix.mpsdk.implementation.QrPaymentData;

import java.util.Arrays;

import ck.BinaryNumber;
import dsrp.ExpirationDate;
import dsrp.ProfileInfo;
import errors.FailureReason;
import profiledata.ProfileDataSource;

/**
 * The QRC part of the card profile: the common card data plus the AIP, the initial CVR and the
 * expiry date the QRC flow puts in its cryptogram data.
 */
public final class QrcProfileData extends ProfileInfo {

    public final BinaryNumber aip;
    public final BinaryNumber cvr;
    public final ExpirationDate expirationDate;
    // Card data the QRC cryptogram data carries, from the FCI and the card's records (null when absent).
    public final BinaryNumber applicationLabel;
    public final BinaryNumber applicationVersion;
    public final BinaryNumber panSequenceNumber;
    public final BinaryNumber issuerCountryCode;
    public final BinaryNumber applicationCurrencyCode;
    public final BinaryNumber applicationUsageControl;
    /** Issuer action codes default, denial and online (9F0D, 9F0E, 9F0F), one after the other. */
    public final BinaryNumber issuerActionCodes;
    /** CDOL1 (8C), the card risk management data object list. */
    public final BinaryNumber cardRiskData;
    public final BinaryNumber track2Data;
    public final BinaryNumber cardVerificationMethods;
    public final BinaryNumber applicationId;

    public QrcProfileData(ProfileDataSource source) throws MChipProfileException {
        super(source.getCommonData());
        QrPaymentData qr = source.getQrProfileData();
        // In the GPO response (77 LL 82 02 AIP ...) bytes 4 and 5 are the AIP.
        byte[] aipBytes = qr.getGpoStatusWords();
        if (aipBytes == null) {
            throw new MChipProfileException(FailureReason.ERROR_MISSING_AIP);
        }
        this.aip = BinaryNumber.of(aipBytes);
        byte[] iad = qr.paymentData.getIssuerApplicationData();
        if (iad == null || iad.length < 8) {
            throw new MChipProfileException(FailureReason.ERROR_MISSING_ISSUER_APPLICATION_DATA);
        }
        this.issuerApplicationData = BinaryNumber.of(iad);
        // M/Chip issuer application data: key index, cryptogram version, then the 6-byte CVR.
        this.cvr = BinaryNumber.of(Arrays.copyOfRange(iad, 2, 8));
        this.expirationDate = new ExpirationDate(findInRecords(qr, "5F24"));
        this.applicationLabel = of(qr.getApplicationLabel());
        this.applicationVersion = of(findInRecords(qr, "9F08"));
        this.panSequenceNumber = of(findInRecords(qr, "5F34"));
        this.issuerCountryCode = of(findInRecords(qr, "5F28"));
        this.applicationCurrencyCode = of(findInRecords(qr, "9F42"));
        this.applicationUsageControl = of(findInRecords(qr, "9F07"));
        byte[] iacDefault = findInRecords(qr, "9F0D");
        byte[] iacDenial = findInRecords(qr, "9F0E");
        byte[] iacOnline = findInRecords(qr, "9F0F");
        if (iacDefault != null && iacDenial != null && iacOnline != null) {
            this.issuerActionCodes = BinaryNumber.of(iacDefault);
            this.issuerActionCodes.append(iacDenial);
            this.issuerActionCodes.append(iacOnline);
        } else {
            this.issuerActionCodes = null;
        }
        this.cardRiskData = of(findInRecords(qr, "8C"));
        this.track2Data = of(findInRecords(qr, "57"));
        this.cardVerificationMethods = of(findInRecords(qr, "8E"));
        this.applicationId = of(qr.paymentData.getAid());
        this.cdCvmModel = qr.transactionInfo;
    }

    private static BinaryNumber of(byte[] bytes) {
        return bytes == null ? null : BinaryNumber.of(bytes);
    }

    /** The value of a data element in the card's records; null when no record carries it. */
    private static byte[] findInRecords(QrPaymentData qr, String tag) {
        if (qr.paymentData.getRecords() == null) {
            return null;
        }
        for (Records record : qr.paymentData.getRecords()) {
            try {
                TlvObject tlv = TlvObject.parseMultipleTlvsFromBytes(
                        TlvObject.parseBytes(record.getRecordValue()).getValue(), 0).get(new BinaryNumber(tag));
                if (tlv != null) {
                    return tlv.getValue().bytes;
                }
            } catch (Exception e) {
                // An unreadable record is skipped.
            }
        }
        return null;
    }
}
