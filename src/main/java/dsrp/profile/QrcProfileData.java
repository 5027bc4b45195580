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

    private static final BinaryNumber EXPIRATION_DATE_TAG = new BinaryNumber("5F24");

    public final BinaryNumber aip;
    public final BinaryNumber cvr;
    public final ExpirationDate expirationDate;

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
        this.expirationDate = new ExpirationDate(findExpirationDate(qr));
        this.cdCvmModel = qr.transactionInfo;
    }

    /** The expiry date (5F24) from the card's records; null when no record carries it. */
    private static byte[] findExpirationDate(QrPaymentData qr) {
        if (qr.paymentData.getRecords() == null) {
            return null;
        }
        for (Records record : qr.paymentData.getRecords()) {
            try {
                TlvObject tlv = TlvObject.parseMultipleTlvsFromBytes(
                        TlvObject.parseBytes(record.getRecordValue()).getValue(), 0).get(EXPIRATION_DATE_TAG);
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
