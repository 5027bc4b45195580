/*
 * Context wrapper that makes sure an RSA key pair exists in the Android keystore under a fixed
 * alias and holds on to its public key. If the alias already has a key entry, the constructor
 * takes the public key from the stored certificate; otherwise it generates a new pair. Only the
 * public key and alias are kept here; the decryptor looks up the private part by alias.
 */
package security.crypto;

import android.content.ContextWrapper;
import android.security.keystore.KeyGenParameterSpec;

import com.galnobex.GalnoBex;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Calendar;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import logging.Logger;

import app.support2.LottieAndCacheHelper;

public final class RsaKeyStoreContext extends ContextWrapper {
    public final String alias;
    public final PublicKey publicKey;

    public RsaKeyStoreContext(GalnoBex context) throws Exception {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("mContext cannot be null");
        }
        if (LottieAndCacheHelper.isNullOrBlank("default-encryption-key")) {
            throw new IllegalArgumentException("mAlias cannot be null or empty string");
        }
        this.alias = "default-encryption-key";
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The first run creates the pair; later runs read the public key from the stored
            // certificate.
            if (!keyStore.isKeyEntry("default-encryption-key")) {
                this.publicKey = generateKeyPair();
                return;
            }
            Certificate certificate = keyStore.getCertificate("default-encryption-key");
            this.publicKey = certificate.getPublicKey();
        } catch (IllegalStateException e) {
            Logger.logError(e);
            throw e;
        } catch (Exception e2) {
            Logger.logError(e2);
            throw e2;
        }
    }

    public static PublicKey generateKeyPair() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Date time = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(time);
        // Field 1 is Calendar.YEAR, so the key stops being valid four years after it is generated.
        instance.add(1, 4);
        Date time2 = instance.getTime();
        // The spec allows PKCS1 encryption padding, which matches the RSA/ECB/PKCS1Padding cipher
        // used by the encryptor and decryptor.
        KeyGenParameterSpec build = new KeyGenParameterSpec.Builder("default-encryption-key", 7).setKeySize(512).setCertificateSerialNumber(BigInteger.ONE).setKeyValidityEnd(time2).setRandomizedEncryptionRequired(true).setDigests("SHA-256").setEncryptionPaddings("PKCS1Padding").setCertificateSubject(new X500Principal("CN=pin,OU=SampleApp,O=Sample,C=BG")).build();
        // Naming the AndroidKeyStore provider creates the pair inside the keystore under the
        // spec's alias. That is the entry the constructor's isKeyEntry check finds on later runs.
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        keyPairGenerator.initialize(build);
        return keyPairGenerator.generateKeyPair().getPublic();
    }
}
