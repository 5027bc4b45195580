package app.credential;

import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseUpgradeCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the SDK database tables. Rows are stored encrypted with the database crypto, and each
 * row carries a MAC (the checksum column) over its plain fields, which the table's tamper
 * detection recomputes. The tables name the shared log, helper and crypto differently; each
 * name below is the same object.
 */
public abstract class BaseKeyTable {
    public final LogUtils log = LogUtils.getInstance("DATABASE");
    public final LogUtils logger = log;

    public final DatabaseHelper databaseHelper;
    public final DatabaseHelper dbHelper;
    public final DatabaseHelper database;

    public final DatabaseCrypto databaseCrypto;
    // The crypto engine serves both the storage and the key-id MAC interface.
    public final DatabaseUpgradeCrypto crypto;
    public final DatabaseUpgradeCrypto cryptoEngine;
    public final DatabaseUpgradeCrypto macProvider;
    public final DatabaseUpgradeCrypto macGenerator;

    /** Set while a table deletes and rewrites its rows; tamper checks wait until it is cleared. */
    public final AtomicBoolean wipeInProgress = new AtomicBoolean(false);

    protected BaseKeyTable(BatchContext batchContext) {
        databaseHelper = batchContext.databaseHelper;
        dbHelper = databaseHelper;
        database = databaseHelper;
        databaseCrypto = batchContext.databaseCrypto;
        crypto = (DatabaseUpgradeCrypto) databaseCrypto;
        cryptoEngine = crypto;
        macProvider = crypto;
        macGenerator = crypto;
    }

    /** Recomputes every row's checksum and logs the result. */
    public abstract void processTamperDetection();

    /** Runs the table's tamper detection unless a wipe is rewriting the rows. */
    public final void verify() {
        if (!wipeInProgress.get()) {
            processTamperDetection();
        }
    }

    public final void verifyIntegrity() {
        verify();
    }

    public final void ensureOpen() {
        verify();
    }

    public final void checkOpen() {
        verify();
    }

    /** MAC over the UTF-8 bytes of a row's plain fields. */
    public final byte[] computeChecksum(String unprotectedData) {
        try {
            return databaseCrypto.generateMac(unprotectedData.getBytes());
        } catch (GeneralSecurityException e) {
            throw new LdeUncheckedException(e.getMessage());
        }
    }

    /** True when the stored checksum does not match the data, i.e. the row was tampered with. */
    public final boolean checkTamper(String tableName, byte[] checksum, byte[] unprotectedData) {
        boolean valid;
        try {
            valid = checksum != null && databaseCrypto.isMacValid(unprotectedData, checksum);
        } catch (GeneralSecurityException e) {
            valid = false;
        }
        if (!valid) {
            log.debugLog(tableName + " | checksum mismatch");
        }
        return !valid;
    }

    public final boolean isTampered(String tableName, byte[] checksum, byte[] unprotectedData) {
        return checkTamper(tableName, checksum, unprotectedData);
    }

    public final boolean verifyChecksum(String tableName, byte[] checksum, byte[] unprotectedData) {
        return checkTamper(tableName, checksum, unprotectedData);
    }

    public final EncryptedData encryptData(byte[] data) {
        try {
            return databaseCrypto.encryptDataForStorage(data);
        } catch (GeneralSecurityException e) {
            throw new LdeUncheckedException(e.getMessage());
        }
    }

    public final EncryptedData encrypt(byte[] data) {
        return encryptData(data);
    }

    public final EncryptedData protectData(byte[] data) {
        return encryptData(data);
    }

    public final EncryptedData encryptCredential(byte[] data) {
        return encryptData(data);
    }

    public final byte[] decryptData(DstDekEncryptedData data) {
        try {
            return databaseCrypto.unencryptStoredDataForUse(data);
        } catch (GeneralSecurityException e) {
            throw new LdeUncheckedException(e.getMessage());
        }
    }

    public final byte[] decrypt(DstDekEncryptedData data) {
        return decryptData(data);
    }

    public final byte[] decryptCredential(DstDekEncryptedData data) {
        return decryptData(data);
    }
}
