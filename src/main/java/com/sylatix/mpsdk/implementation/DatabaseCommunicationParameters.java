/*
 * Stores and loads the mobile key set and the lormeLor service URL through McbpDataBase. A key set
 * is saved as three encrypted keys (DEK, MAC, transport) under its key set id. It is read back by
 * first asking the database for the current key set id and then fetching each key by id and name.
 * hasCommunicationParameters reuses that read path and reports true only when the id and all three
 * keys are present. Key reads and writes, including the URL save, hold one class-wide lock, while
 * the URL read does not.
 */
package com.sylatix.mpsdk.implementation;

import android.text.TextUtils;

import android.support.v4.media.c_2;

import androidx.fragment.app.z_2;

import com.sylatix.mpsdk.componentinterface.crypto.CommunicationParametersProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedMobileKeys;
import com.sylatix.mpsdk.componentinterface.database.McbpDataBase;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.security.GeneralSecurityException;
import java.util.regex.Pattern;

public final class DatabaseCommunicationParameters implements CommunicationParametersProvider {

    /**
     * Static, so every instance shares it: two instances over the same database still serialize
     * their key reads and writes against each other.
     */
    public static final Object lock = new Object();
    public final LogUtils log = c_2.d(DatabaseCommunicationParameters.class, "SDK | ");

    public final McbpDataBase database;

    public DatabaseCommunicationParameters(McbpDataBase database) {
        this.database = database;
    }

    @Override
    public final RMKekEncryptedMobileKeys getEncryptedMobileKeys() throws GeneralSecurityException {
        this.log.beginLog("getEncryptedMobileKeys");

        RMKekEncryptedMobileKeys encryptedMobileKeys;

        synchronized (DatabaseCommunicationParameters.lock) {

            // A null or empty id means no key set has been stored, and the method then returns
            // null rather than a bundle.
            String keySetId = this.database.getMobileKeySetId();

            if (TextUtils.isEmpty(keySetId)) {
                this.log.debugLog("getEncryptedMobileKeys= null");
                encryptedMobileKeys = null;
            } else {
                this.log.debugLog("KeySetId= " + keySetId);

                // Each lookup may yield null and the bundle is still built, so callers must check
                // the individual keys, as hasCommunicationParameters does.
                RMKekEncryptedData encryptedDek = this.database.getEncryptedMobileKey(keySetId,
                        "DEK_KEY");
                this.log.debugLog("encryptedDekKey= " + (encryptedDek == null ? null
                        : Utils.fromByteArrayToHexString(encryptedDek.getEncryptedData())));

                RMKekEncryptedData encryptedMacKey = this.database.getEncryptedMobileKey
                        (keySetId, "MAC_KEY");
                this.log.debugLog("encryptedMacKey= " + (encryptedMacKey == null ? null
                        : Utils.fromByteArrayToHexString(encryptedMacKey.getEncryptedData())));

                RMKekEncryptedData encryptedTransportKey = this.database.getEncryptedMobileKey
                        (keySetId, "TRANSPORT_KEY");
                this.log.debugLog("encryptedTransportKey= " + (encryptedTransportKey == null
                        ? null
                        : Utils.fromByteArrayToHexString(encryptedTransportKey.getEncryptedData())));

                // The constructor order is MAC, transport, DEK, which is not the order the keys
                // are fetched above.
                encryptedMobileKeys = new EncryptedMobileKeyBundle(keySetId, encryptedMacKey,
                        encryptedTransportKey, encryptedDek);
            }
        }

        this.log.endLog("getEncryptedMobileKeys");

        return encryptedMobileKeys;
    }

    @Override
    public final String getLormeLorServiceUrl() {
        this.log.beginLog("getLormeLorServiceUrl");

        String url;

        url = this.database.getLormeLorUrl();

        this.log.debugLog(z_2.c("lormeLorUrl= ", url));

        this.log.endLog("getLormeLorServiceUrl");

        return url;
    }

    @Override
    public final boolean hasCommunicationParameters() {
        this.log.beginLog("hasCommunicationParameters");

        boolean bl;
        boolean bl2;

        try {
            // Goes through the locked read path, so the check sees the key set as one consistent
            // read.
            RMKekEncryptedMobileKeys encryptedMobileKeys = this.getEncryptedMobileKeys();

            if (encryptedMobileKeys == null) {
                bl = false;
                this.log.debugLog("mobileKeys = null, returning " + bl);
                return bl;
            }

            bl = true;
            // The casts rely on getEncryptedMobileKeys always returning an
            // EncryptedMobileKeyBundle when the result is not null; the fields are read directly
            // instead of through the getters.
            if (TextUtils.isEmpty(((EncryptedMobileKeyBundle) encryptedMobileKeys).keySetId) ||
                    ((EncryptedMobileKeyBundle) encryptedMobileKeys).encryptedMacKey == null ||
                    ((EncryptedMobileKeyBundle) encryptedMobileKeys).encryptedTransportKey == null ||
                    ((EncryptedMobileKeyBundle) encryptedMobileKeys).encryptedDek == null) {

                bl = false;
            }

            this.log.debugLog("hasCommunicationParameters= " + bl);
        } catch (GeneralSecurityException e) {
            // A security failure while reading is reported as having no parameters instead of
            // propagating.
            bl2 = false;
            this.log.errorLog(e, "error in hasCommunicationParameters returning " + bl2);
            bl = bl2;
        } finally {
            this.log.endLog("hasCommunicationParameters");
        }
        return bl;
    }

    @Override
    public final void setCommunicationParameters(RMKekEncryptedMobileKeys encryptedMobileKeys,
                                                 String lormeLorUrl)
            throws GeneralSecurityException {

        this.log.beginLog("setCommunicationParameters");

        // The three getters are dereferenced for logging before the lock is taken, so a bundle
        // with any key null throws here before anything is saved.
        this.log.debugLog("KeySetId= " + encryptedMobileKeys.getKeySetId());

        this.log.debugLog("EncryptedDek= " + Utils.fromByteArrayToHexString(
                encryptedMobileKeys.getEncryptedDek().getEncryptedData()));

        this.log.debugLog("EncryptedMacKey= " + Utils.fromByteArrayToHexString(
                encryptedMobileKeys.getEncryptedMacKey().getEncryptedData()));

        this.log.debugLog("EncryptedTransportKey= " + Utils.fromByteArrayToHexString(
                encryptedMobileKeys.getEncryptedTransportKey().getEncryptedData()));

        synchronized (DatabaseCommunicationParameters.lock) {
            // All three keys and the URL are written inside the lock, so a concurrent
            // getEncryptedMobileKeys waits until the whole set is saved.
            this.database.saveEncryptedMobileKey(encryptedMobileKeys.getKeySetId(), "DEK_KEY",
                    encryptedMobileKeys.getEncryptedDek());
            this.database.saveEncryptedMobileKey(encryptedMobileKeys.getKeySetId(), "MAC_KEY",
                    encryptedMobileKeys.getEncryptedMacKey());
            this.database.saveEncryptedMobileKey(encryptedMobileKeys.getKeySetId(),
                    "TRANSPORT_KEY", encryptedMobileKeys.getEncryptedTransportKey());

            // Prefix the URL with https:// when it carries no http(s) scheme
            if (!Pattern.matches("(\\W*((?i)https?(?-i))\\W*:\\/\\/?).*$",
                    lormeLorUrl)) {
                lormeLorUrl = "https://" + lormeLorUrl;
            }
            this.database.saveLormeLorUrl(lormeLorUrl);
        }

        this.log.debugLog(z_2.c("lormeLorUrl= ", lormeLorUrl));

        this.log.endLog("setCommunicationParameters");
    }
}
