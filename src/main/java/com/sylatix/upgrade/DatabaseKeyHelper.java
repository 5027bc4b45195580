package com.sylatix.upgrade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper;
import com.sylatix.mpsdk.componentinterface.database.exception.InvalidInput;

import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The keys and ciphers the database upgrades use: the old AES database key (the MPA key bound to a
 * device id) and the current storage encryption, with or without a MAC.
 */
public final class DatabaseKeyHelper {

    private final Context mContext;
    private final DatabaseUpgradeHelper mUpgradeHelper;
    private final DatabaseCrypto mDatabaseCrypto;

    public DatabaseKeyHelper(Context context, DatabaseUpgradeHelper upgradeHelper, DatabaseCrypto databaseCrypto) {
        mContext = context;
        mUpgradeHelper = upgradeHelper;
        mDatabaseCrypto = databaseCrypto;
    }

    /** The database key bound to the device's Android id. */
    @SuppressLint("HardwareIds")
    public byte[] getDatabaseKey() {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deriveKey(androidId);
    }

    /** The key of databases written before the Android id: the IMEI can no longer be read, so an empty id stands for it. */
    public byte[] getDatabaseKeyUsingImei() {
        return deriveKey("");
    }

    // Old key format unknown: SHA-256 of the MPA key and the device id, first 16 bytes (AES-128).
    private byte[] deriveKey(String deviceId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] mpaKey = mUpgradeHelper.getMpaKey();
            if (mpaKey != null) {
                digest.update(mpaKey);
            }
            digest.update((deviceId == null ? "" : deviceId).getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest.digest(), 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // Old on-disk cipher unknown: plain AES/ECB/PKCS5Padding under the given key.
    public byte[] decryptAes(byte[] data, byte[] key) throws GeneralSecurityException, InvalidInput {
        if (data == null || key == null) {
            throw new InvalidInput("No data or key to decrypt with");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /** Encrypts under the current database key, the counterpart of decryptAes. */
    public byte[] encrypt(byte[] data) throws GeneralSecurityException, InvalidInput {
        if (data == null) {
            throw new InvalidInput("No data to encrypt");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getDatabaseKey(), "AES"));
        return cipher.doFinal(data);
    }

    public EncryptedData encryptDataForStorage(byte[] data) throws GeneralSecurityException {
        return mDatabaseCrypto.encryptDataForStorage(data);
    }

    /**
     * The storage-encrypted data, its length first, followed by the MAC over it. The upgrade calls
     * it outside its crypto error handling, so a crypto failure ends the upgrade unchecked.
     */
    public EncryptedData encryptDataForStorageWithMac(byte[] data) {
        try {
            byte[] encrypted = mDatabaseCrypto.encryptDataForStorage(data).getEncryptedData();
            byte[] mac = mDatabaseCrypto.generateMac(encrypted);
            return new DstDekEncryptedData(ByteBuffer.allocate(4 + encrypted.length + mac.length)
                    .putInt(encrypted.length).put(encrypted).put(mac).array());
        } catch (GeneralSecurityException e) {
            throw new LdeUncheckedException("Unable to encrypt data for storage: " + e.getMessage());
        }
    }

    /** Checks the MAC written by encryptDataForStorageWithMac and decrypts the data. */
    public byte[] unEncryptDataForStorageWithMac(DstDekEncryptedData data) throws GeneralSecurityException {
        ByteBuffer buffer = ByteBuffer.wrap(data.getEncryptedData());
        byte[] encrypted = new byte[buffer.getInt()];
        buffer.get(encrypted);
        byte[] mac = new byte[buffer.remaining()];
        buffer.get(mac);
        if (!mDatabaseCrypto.isMacValid(encrypted, mac)) {
            throw new GeneralSecurityException("Stored data MAC does not match");
        }
        return mDatabaseCrypto.unencryptStoredDataForUse(new DstDekEncryptedData(encrypted));
    }
}
