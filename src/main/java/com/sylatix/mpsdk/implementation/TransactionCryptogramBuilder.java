/*
 * Implements the engine's CryptoProvider for one card by pairing transaction credentials with
 * TransactionCrypto operations. setContext must run first: it drops any cached cryptograms, picks
 * real credentials for a valid context or dummy ones otherwise, and returns a
 * ProtectedDataAccessor over them. The first call in a context to computeApplicationCryptogram or
 * computeCvc3 builds both the MD and UMD cryptograms from the credentials' encrypted session keys
 * and caches the pair, and later calls pick from it by mode. computeSignedDynamicData hashes the
 * PDOL data and generateAcResponse, lays out dynamic application data sized by the ICC key, and
 * hands it to TransactionCrypto for signing.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mchipengine.walletinterface.walletexceptions.MchipCrtComponentMissingException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.MchipEngineNoValidCredentialsException;
import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.interfaces.TransactionCredentialManager;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;
import com.sylatix.mpsdk.utils.log.LogUtils;

import android.support.v4.media.a_2;
import android.support.v4.media.b_2;
import android.support.v4.media.c_2;

import app.cvm.ContactMode;
import app.cvm.ContextValidity;
import app.cvm.UmdMode;
import wallet.CryptoProvider;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public final class TransactionCryptogramBuilder implements CryptoProvider {

    public final TransactionCredentialManager credentialManager;
    public final TransactionCrypto transactionCrypto;
    public final LocalDekEncryptedData dekEncryptedData;
    /**
     * Static and reassigned by every constructor, so all instances log through the most recently
     * created logger.
     */
    public static LogUtils log;
    /**
     * Set only by setContext; it is null before the first call or after a failed one, so the
     * compute methods need a successful setContext first.
     */
    public TransactionCredentials credentials;
    /**
     * Cached MD/UMD pair for the current context, shared by both compute methods and reset by
     * setContext.
     */
    public TransactionCrypto.TransactionCryptograms cryptograms;

    public TransactionCryptogramBuilder(TransactionCrypto transactionCrypto,
                                        TransactionCredentialManagerImpl transactionCredentialManager,
                                        LocalDekEncryptedData dekEncryptedData) {

        log = c_2.d(TransactionCryptogramBuilder.class, "SDK | ");
        this.transactionCrypto = transactionCrypto;
        this.credentialManager = transactionCredentialManager;
        this.dekEncryptedData = dekEncryptedData;
    }

    public final byte[] computeApplicationCryptogram(byte[] b, UmdMode umdMode) {
        log.beginLog("computeApplicationCryptogram");
        log.debugLog("keyType= " + umdMode);

        // Only the first call in a context builds the pair. Later calls reuse it whatever
        // transaction data b they pass, and that includes calls to computeCvc3, which shares this
        // cache.
        if (cryptograms == null) {
            byte[] umdSessionKey = this.credentials.getEncryptedUmd();
            byte[] mdSessionKey = this.credentials.getEncryptedMd();
            try {
                cryptograms = transactionCrypto.buildGenerateAcCryptograms(b,
                        new LocalDekEncryptedData(umdSessionKey),
                        new LocalDekEncryptedData(mdSessionKey));

            } catch (GeneralSecurityException e) {
                log.errorLog(e, "Error while building compute application cryptogram");
                // The cache stays null on failure, so a later call retries the build.
                return null;
            }
        }

        if (umdMode == UmdMode.MD) {
            byte[] mdCryptogram = cryptograms.getMdCryptogram();

            log.debugLog(b_2.d(mdCryptogram, new StringBuilder("MdCryptogram= ")));

            log.endLog("computeApplicationCryptogram");

            return mdCryptogram;
        } else if (umdMode == UmdMode.UMD) {
            byte[] umdCryptogram = cryptograms.getUmdCryptogram();

            log.debugLog(b_2.d(umdCryptogram, new StringBuilder("umdCryptogram= ")));

            log.endLog("computeApplicationCryptogram");

            return umdCryptogram;
        } else {
            // Any mode other than MD or UMD, including RANDOM and null, yields 8 random bytes,
            // even though the pair was still built above.
            byte[] randomCryptogram = ByteArrayUtils.getRandomByteArray(8);

            log.debugLog(b_2.d(randomCryptogram, new StringBuilder("random Cryptogram= ")));

            log.endLog("computeApplicationCryptogram");

            return randomCryptogram;
        }
    }

    public final byte[] computeCvc3(byte[] b, UmdMode umdMode) {
        log.beginLog("computeCvc3");

        log.debugLog(b_2.d(b, new StringBuilder("transactionData= ")));
        log.debugLog("keyType= " + umdMode);

        // Same cache as computeApplicationCryptogram; the pair is built even when the RANDOM mode
        // then ignores it.
        if (cryptograms == null) {
            byte[] umdSessionKey = this.credentials.getEncryptedUmd();
            byte[] mdSessionKey = this.credentials.getEncryptedMd();
            try {
                cryptograms = transactionCrypto.buildComputeCcCryptograms(b,
                        new LocalDekEncryptedData(umdSessionKey),
                        new LocalDekEncryptedData(mdSessionKey));

            } catch (GeneralSecurityException e) {
                log.errorLog(e, "Error while building compute cvc3");
                return null;
            }
        }

        switch (umdMode) {
            case RANDOM: {
                byte[] randomCryptogram = ByteArrayUtils.getRandomByteArray(8);

                log.debugLog("Random Cryptogram: %s",
                        Utils.fromByteArrayToHexString(randomCryptogram));

                log.endLog("computeCvc3");

                return randomCryptogram;
            }
            case MD: {
                byte[] mdCryptogram = cryptograms.getMdCryptogram();

                log.debugLog("mdCryptogram: %s", Utils.fromByteArrayToHexString(mdCryptogram));

                log.endLog("computeCvc3");

                return mdCryptogram;
            }
            case UMD: {
                byte[] umdCryptogram = cryptograms.getUmdCryptogram();

                log.debugLog("umdCryptogram: %s", Utils.fromByteArrayToHexString(umdCryptogram));

                log.endLog("computeCvc3");

                return umdCryptogram;
            }
        }
        // Reached for any non-null mode that matches none of the three cases.
        return null;
    }

    public final byte[] computeSignedDynamicData(byte[] credentialIdn,
                                                 byte cryptogramInformationData,
                                                 byte[] applicationCryptogram,
                                                 byte[] pdolRelatedData,
                                                 byte[] generateAcResponse,
                                                 byte[] unpredictableNumber)
            throws MchipCrtComponentMissingException {

        TransactionCrypto _this = this.transactionCrypto;
        log.beginLog("computeSignedDynamicData");

        log.debugLog(b_2.d(new byte[]{cryptogramInformationData}, new StringBuilder("cryptogramInformationData= ")));
        log.debugLog(b_2.d(applicationCryptogram, new StringBuilder("applicationCryptogram= ")));
        log.debugLog(b_2.d(pdolRelatedData, new StringBuilder("pdolRelatedData= ")));
        log.debugLog(b_2.d(generateAcResponse, new StringBuilder("generateAcResponse= ")));
        log.debugLog(b_2.d(null, new StringBuilder("additionalIccDynamicData= ")));
        log.debugLog(b_2.d(unpredictableNumber, new StringBuilder("unpredictableNumber= ")));

        int ICCKeySize;

        try {
            // The result of initIccKey is used as the ICC key length that sizes the filler below.
            // A GeneralSecurityException returns null, while any runtime failure becomes
            // MchipCrtComponentMissingException.
            ICCKeySize = _this.initIccKey(this.dekEncryptedData);
        } catch (GeneralSecurityException e) {
            log.errorLog(e, "Error while building compute signed dynamic data");
            return null;
        } catch (RuntimeException e) {
            log.errorLog(e, "Error initializing ICC Crt components");
            throw new MchipCrtComponentMissingException();
        }

        log.beginLog("buildHash");

        log.debugLog(b_2.d(pdolRelatedData, new StringBuilder("receivedPdolValues= ")));
        log.debugLog(b_2.d(generateAcResponse, new StringBuilder("generateAcResponse= ")));

        byte[] sha1Input;

        // The hash input is the PDOL data followed by generateAcResponse, or the response alone
        // when the PDOL data is null or empty; for example, 4 PDOL bytes and a 30-byte response
        // give a 34-byte input.
        if (pdolRelatedData == null || pdolRelatedData.length <= 0) {
            sha1Input = new byte[generateAcResponse.length];
            System.arraycopy(generateAcResponse, 0, sha1Input, 0, generateAcResponse.length);
        } else {
            sha1Input = new byte[pdolRelatedData.length + generateAcResponse.length];
            System.arraycopy(pdolRelatedData, 0, sha1Input, 0, pdolRelatedData.length);
            System.arraycopy(generateAcResponse, 0, sha1Input, pdolRelatedData.length,
                    generateAcResponse.length);
        }

        log.beginLog("sha1");

        byte[] sha1 = _this.sha1(sha1Input);

        log.debugLog("sha1= " + sha1);

        log.endLog("sha1");

        ByteArray hash = ByteArray.of(sha1);

        // The input and digest buffers are wiped after the hash has been wrapped in a ByteArray.
        ByteArrayUtils.clearByteArray(sha1Input);
        ByteArrayUtils.clearByteArray(sha1);

        log.debugLog("hash= " + hash.toHexString());

        log.endLog("buildHash");

        log.debugLog("hashData=%s", hash.toHexString());

        ByteArray signedDynamicApplicationData = null;

        ByteArray cid = ByteArray.of(cryptogramInformationData);
        ByteArray umdCryptogram = ByteArray.of(applicationCryptogram);
        ByteArray crtUn = ByteArray.of(unpredictableNumber);

        log.beginLog("buildDynamicApplicationData");

        log.debugLog(a_2.b("rsaKeyLength= ", ICCKeySize));
        log.debugLog("cid= " + cid.toHexString());
        log.debugLog("umdCryptogram= " + umdCryptogram.toHexString());
        log.debugLog("hash= " + hash.toHexString());
        log.debugLog("unpredictableNumber= " + crtUn.toHexString());

        // The filler length tracks the key size: a key size of 128 gives 65 filler bytes, each set
        // to 187.
        int totalFillerSize = ICCKeySize - 63;

        ByteArray filler = ByteArray.get(totalFillerSize);
        filler.fill((byte) 187);

        // The layout order is cid, cryptogram, hash, filler, unpredictable number. With an 8-byte
        // cryptogram, the 20-byte SHA-1 hash and a 4-byte number, a key size of 128 gives 1 + 8 +
        // 20 + 65 + 4 = 98 bytes.
        List<ByteArray> arrays = new ArrayList<ByteArray>();

        arrays.add(cid);
        arrays.add(umdCryptogram);
        arrays.add(hash);
        arrays.add(filler);
        arrays.add(crtUn);

        log.beginLog("buildSignedDynamicApplicationData");

        int i = 0;

        // The first pass totals the lengths to size result, and the second copies each part at its
        // running offset; for example, the hash lands at offset 1 plus the cryptogram length.
        for (ByteArray array : arrays) {
            i += array.getLength();
        }

        ByteArray result = ByteArray.get(i);

        int offset = 0;

        for (ByteArray array : arrays) {
            result.setBytes(offset, array.getBytes());
            offset += array.getLength();
        }

        log.debugLog("result= " + result);

        log.endLog("buildSignedDynamicApplicationData");

        log.debugLog("DynamicApplicationData= " + result.toHexString());

        log.endLog("buildDynamicApplicationData");

        log.debugLog("dynamicApplicationData=%s", result.toHexString());

        ByteArray idn = ByteArray.of(credentialIdn);

        log.beginLog("buildSignedDynamicApplicationData");

        log.debugLog("dynamicApplicationData= " + result.toHexString());
        log.debugLog("idn= " + idn.toHexString());

        try {
            // Signs the assembled data together with three fixed byte arrays and the IDN wrapped
            // as LocalDekEncryptedData. A GeneralSecurityException yields null, and the finally
            // block closes the log section either way.
            signedDynamicApplicationData = ByteArray.of(
                    this.transactionCrypto.buildSignedDynamicApplicationData(new byte[]{106},
                            new byte[]{(byte) 188}, new byte[]{5, 1, 38},
                            result.getBytes(), new LocalDekEncryptedData(idn.getBytes())));
        } catch (GeneralSecurityException e) {
            log.errorLog(e, "Error while building signed dynamic application data");
            signedDynamicApplicationData = null;
        } finally {
            log.endLog("buildSignedDynamicApplicationData");
        }

        if (signedDynamicApplicationData != null) {
            log.debugLog("signedDynamicApplicationData=%s", signedDynamicApplicationData
                    .toHexString());

            log.endLog("computeSignedDynamicData");

            return signedDynamicApplicationData.getBytes();
        } else {
            log.endLog("computeSignedDynamicData= null");

            return null;
        }
    }

    public final ProtectedDataAccessor setContext(ContextValidity contextValidity, ContactMode scope)
            throws MchipEngineNoValidCredentialsException {

        log.beginLog("setContext");
        log.debugLog("keysContext= " + contextValidity);
        log.debugLog("credentialsScope= " + scope);

        // Both are cleared before the lookup, so a throw below leaves no stale credentials or
        // cryptograms from the previous context.
        this.cryptograms = null;
        this.credentials = null;

        // Only VALID_CONTEXT uses the scope; every other validity gets dummy credentials.
        if (contextValidity == ContextValidity.VALID_CONTEXT) {
            this.credentials = this.credentialManager.getCredentials(scope);
        } else {
            this.credentials = this.credentialManager.getDummyCredentials();
        }
        if (this.credentials == null) {
            throw new MchipEngineNoValidCredentialsException();
        }

        // The accessor reads credentials through this builder, so it follows later setContext
        // calls.
        ProtectedDataAccessor protectedDataAccessor = new ProtectedDataAccessor(this);

        log.debugLog("Atc= " + Utils.fromByteArrayToHexString(protectedDataAccessor.getAtc()));

        log.debugLog("ProtectedIdn= " + Utils.fromByteArrayToHexString(protectedDataAccessor
                .getEncryptedIdn()));

        log.endLog("setContext");

        return protectedDataAccessor;
    }

    /**
     * Delegates to TransactionCrypto.sha256 with no caching and no use of the current credentials.
     */
    public final byte[] sha256(byte[] b) {
        log.beginLog("sha256");

        byte[] bytes = this.transactionCrypto.sha256(b);

        log.debugLog("sha256= " + bytes);

        log.endLog("sha256");

        return bytes;
    }
}
