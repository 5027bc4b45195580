/*
 * One class serves two roles, chosen by mKind: QR-code input data (0) and a database tamper
 * security incident (1). A role-1 object stores a DatabaseCrypto, a logger and a
 * SecurityIncidentService in the same Object fields that hold byte arrays in role 0. The
 * QrcDataProvider getters cast those fields to role-0 types, so they only work on role-0 objects.
 * toString logs role-0 data as hex and falls back to Object.toString for any other kind.
 */
package mchip;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.utils.MChipDate;
import com.sylatix.mpsdk.componentinterface.SecurityIncident;
import com.sylatix.mpsdk.componentinterface.SecurityIncidentReasonCode;
import com.sylatix.mpsdk.componentinterface.SecurityIncidentService;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.io.Serializable;

import api.QrcDataProvider;
import app.screen.LoggerProvider;
import ck.BinaryNumber;

/**
 * QR code input data; the same class also serves as the database tamper security incident.
 */
public final class QrcInputData implements QrcDataProvider, SecurityIncident {
    @Override
    public byte[] getAmount() {
        // In role 1, mAmount holds the DatabaseCrypto, so this cast throws ClassCastException. A
        // role-0 object holds a byte[] or null here.
        return (byte[]) mAmount;
    }

    @Override
    public byte[] getCurrencyCode() {
        return (byte[]) mCurrencyCode;
    }

    @Override
    public byte[] getCountryCode() {
        return (byte[]) mCountryCode;
    }

    @Override
    public byte[] getTransactionDate() {
        return (byte[]) mTransactionDate;
    }

    @Override
    public Long getEpochTime() {
        // In role 0, mEpochTime holds a Long, while getReason reads the same field as a String.
        return (Long) mEpochTime;
    }

    /**
     * 0 for QR code input data, 1 for a database tamper incident
     */
    public final int mKind;
    // For a database tamper incident, mAmount holds the DatabaseCrypto,
    // mCurrencyCode the logger and mCountryCode the SecurityIncidentService.
    public Object mCurrencyCode;
    public Object mCountryCode;
    public Object mAmount;
    /**
     * Declared Serializable so it can hold role 0's byte[] date. It stays null in role 1.
     */
    public Serializable mTransactionDate;
    public Object mEpochTime;

    /**
     * Every data field stays null, so the getters return null and toString logs null for each
     * field.
     */
    public QrcInputData() {
        mKind = 0;
    }

    public QrcInputData(byte[] amount, byte[] currencyCode, byte[] countryCode, byte[] transactionDate, Long epochTimeInSeconds) {
        mKind = 0;
        mAmount = amount;
        mCurrencyCode = currencyCode;
        mCountryCode = countryCode;
        mTransactionDate = transactionDate;
        mEpochTime = epochTimeInSeconds;
    }

    public QrcInputData(DatabaseCrypto crypto, SecurityIncidentService service) {
        mKind = 1;
        // The logger is fetched here and kept in mCurrencyCode.
        mCurrencyCode = LogUtils.getInstance("DATABASE");
        mCountryCode = service;
        mAmount = crypto;
    }


    @Override
    public SecurityIncidentReasonCode getReasonCode() {
        return SecurityIncidentReasonCode.DATABASE_TAMPER_DETECTED;
    }

    @Override
    public String getReason() {
        // The role-1 constructor never sets mEpochTime, so a tamper incident returns null here. On
        // a role-0 object holding a Long, this cast throws ClassCastException.
        return (String) mEpochTime;
    }

    /**
     * Returns the upper-case hex form of a copy of the given bytes, or null for null.
     */
    private static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] hexDigits = BinaryNumber.HEX_CHARS;
        byte[] copy = new byte[bytes.length];
        System.arraycopy(bytes, 0, copy, 0, bytes.length);
        char[] chars;
        try {
            chars = new char[copy.length * 2];
            int pos = 0;
            for (byte value : copy) {
                // The byte is sign-extended to an int before the shift, so the mask is needed.
                // Byte 0x9C becomes int 0xFFFFFF9C, the shift >>> 4 gives 0x0FFFFFF9, and & 0xf
                // leaves 9. The low nibble, C, then picks the second character, so HEX_CHARS needs
                // at least 16 entries.
                chars[pos++] = hexDigits[value >>> 4 & 0xf];
                chars[pos++] = hexDigits[value & 0xf];
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid Input");
        }
        return new String(chars);
    }

    @Override
    public String toString() {
        switch (mKind) {
            case 0: {
                final MChipLogger logger = LoggerProvider.getLogger();
                logger.d("MChipQrcInputData=");
                logger.d("[mTransactionAmount=%s", toHex((byte[]) mAmount));
                logger.d("mCurrencyCode= %s", toHex((byte[]) mCurrencyCode));
                logger.d("mCountryCode=%s", toHex((byte[]) mCountryCode));
                // The date is the only field null-checked here, because toHex already returns null
                // for a null array.
                logger.d("mTransactionDate=%s", mTransactionDate != null ? new MChipDate((byte[]) mTransactionDate).toHexString() : null);
                logger.d("mEpochTimeInSeconds=%s", (Long) mEpochTime);
                logger.d("]");
                return "QrcInputData";
            }
            default:
                // Role-1 incidents and any other kind get Object's default string.
                return super.toString();
        }
    }
}
