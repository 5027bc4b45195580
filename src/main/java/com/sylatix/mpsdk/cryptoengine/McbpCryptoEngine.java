package com.sylatix.mpsdk.cryptoengine;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.preferences.protobuf.t0_2;
import androidx.fragment.app.z_2;

import analytics.events.SharedUtils;


import com.sylatix.mpsdk.componentinterface.SecurityIncidentService;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseUpgradeCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.KeyLifeCycleManager;
import com.sylatix.mpsdk.componentinterface.crypto.McbpCryptoServices;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.SessionData;
import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.WalletDataCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.CmsDPublicKeyEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.CustomEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.IccKekEncryptedKey;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RgkEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.TransportKeyEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.AppLogger;

import org.apache.commons.codec.binary.Hex;

public abstract class McbpCryptoEngine
		implements McbpCryptoServices, DatabaseCrypto, WalletDataCrypto, LormeLorCrypto, TransactionCrypto,
						   DatabaseUpgradeCrypto {

	static final String PREFERENCES_FILE = "SymmetricCryptoKeyIds";
	private static LogUtils sLogUtils = android.support.v4.media.c_2.d(McbpCryptoEngine.class, "ANDROID_CRYPTO | ");
	private static Cipher rsaCipher = null;
	private static int rsaCipherKeyLength = 0;
	private final int DEFAULT_NUM_THREADS = 10;
	private final int DEFAULT_BLOCK_SIZE = 16;
	protected final String KEYSTORE_PROVIDER = "AndroidKeyStore";

	protected final String CRYPTO_DST_DEK_KEK = "CRYPTO_DST_DEK_KEK";
	protected final String CRYPTO_RM_KEK_KEK = "CRYPTO_RM_KEK_KEK";
	protected final String CRYPTO_L_DEK_KEK = "CRYPTO_L_DEK_KEK";
	protected final String CRYPTO_W_DEK_KEK = "CRYPTO_W_DEK_KEK";
	protected final String CRYPTO_DST_MAC_KEK = "CRYPTO_DST_MAC_KEK";

	private final String CUR_DST_DEK_KEY_ID = "CUR_DST_DEK_KEY_ID";
	private final String CUR_RM_KEK_KEY_ID = "CUR_RM_KEK_KEY_ID";
	private final String CUR_L_DEK_KEY_ID = "CUR_L_DEK_KEY_ID";
	private final String CUR_W_DEK_KEY_ID = "CUR_W_DEK_KEY_ID";
	private final String CUR_DST_MAC_KEY_ID = "CUR_DST_MAC_KEY_ID";

	private final String ALT_DST_MAC_KEY_ID = "ALT_DST_MAC_KEY_ID";
	private final String ALT_DST_DEK_KEY_ID = "ALT_DST_DEK_KEY_ID";
	private final String ALT_RM_KEK_KEY_ID = "ALT_RM_KEK_KEY_ID";
	private final String ALT_L_DEK_KEY_ID = "ALT_L_DEK_KEY_ID";
	private final String ALT_W_DEK_KEY_ID = "ALT_W_DEK_KEY_ID";

	protected final SharedPreferences mSharedPreferences;
	protected final KeyStore mKeyStore;

	protected Map<String, SecretKey> mKeys;
	protected Map<String, CryptoCipher> mCiphers;
	private KeyLifeCycleManager mDatabaseStorageKeyManager;
	private KeyLifeCycleManager mDatabaseStorageMacKeyManager;
	private KeyLifeCycleManager mLocalDataEncryptionKeyManager;
	private KeyLifeCycleManager mLormeLorKeyEncryptionKeyManager;
	private KeyLifeCycleManager mWalletDataEncryptionKeyManager;
	private SecurityIncidentService mSecurityIncidentService;
	private final ExecutorService mExecutorService;
	private InputValidationService mInputValidationService;

	/**
	 * Public Constructor.
	 *
	 * @param context - Application Context.
	 * @param inputValidationService - Input Validation Listener.
	 * @throws GeneralSecurityException - Exception indicating that the crypto initialisation failed.
	 * @throws IOException              - Exception indicating that crypto initialisation failed.
	 */
	public McbpCryptoEngine(Context context, InputValidationService inputValidationService)
			throws GeneralSecurityException, IOException {

		mSharedPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		mKeyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
		mKeyStore.load(null);
		mKeys = new HashMap<>();
		mCiphers = new HashMap<>();
		mExecutorService = Executors.newFixedThreadPool(DEFAULT_NUM_THREADS);

		mInputValidationService = inputValidationService;
	}

	/**
	 * Static method that generates a Unique Key Id for an object deriving from {@link McbpCryptoEngine}.
	 *
	 * @param mcbpCryptoEngine The {@link McbpCryptoEngine} object from which to generate the Key id from.
	 * @return A unique Key Id.
	 */
	public static String generateUniqueKeyIdFor(McbpCryptoEngine mcbpCryptoEngine) {
		return mcbpCryptoEngine.generateUniqueKeyId();
	}

	/**
	 * Generates a byte array on the basis of the input byte array to which ISO7816
	 * padding has been added.
	 *
	 * @param data
	 *            - a byte array.
	 * @return a byte array.
	 */
	public static byte[] addIso7816Padding(byte[] data) {
		return addIso7816Padding(data, 16);
	}

	/**
	 * Returns the key id for a static object deriving from {@link McbpCryptoEngine} and a given key name.
	 *
	 * @param mcbpCryptoEngine The {@link McbpCryptoEngine} object to get the key id from.
	 * @param key              The key name.
	 * @return A {@link String} value depicting the key's id.
	 */
	public static String getKeyIdFor(McbpCryptoEngine mcbpCryptoEngine, String key) {
		return mcbpCryptoEngine.getKeyId(key);
	}

	/**
	 * Generates a byte array on the basis of the given arrays.
	 *
	 * @param arrays
	 *            - Byte arrays.
	 * @return The byte array that contains all the bytes from the input bytes arrays.
	 */
	private byte[] concatenateArrays(List<byte[]> arrays) {

		int length = 0;

		// Get length of the result byte array
		for (byte[] array : arrays) {
			length = length + array.length;
		}

		byte[] rv = new byte[length];
		int offset = 0;

		// Copy the input byte arrays into the result byte array.
		for (byte[] array : arrays) {
			System.arraycopy(array, 0, rv, offset, array.length);
			offset = offset + array.length;
		}

		return rv;
	}

	/**
	 * Used to generate key Ids.
	 *
	 * @throws NoSuchAlgorithmException
	 */
	private void generateKeyIds() throws NoSuchAlgorithmException {

		sLogUtils.beginLog("generateKeyIds");

		saveKeyId(CUR_DST_DEK_KEY_ID, generateUniqueKeyId());
		saveKeyId(CUR_L_DEK_KEY_ID, generateUniqueKeyId());
		saveKeyId(CUR_RM_KEK_KEY_ID, generateUniqueKeyId());
		saveKeyId(CUR_W_DEK_KEY_ID, generateUniqueKeyId());
		saveKeyId(CUR_DST_MAC_KEY_ID, generateUniqueKeyId());

		sLogUtils.endLog("generateKeyIds");
	}

	/**
	 * Generates a unique key identifier to be used by the crypto engine when
	 * generating keys.
	 *
	 * @return a unique key identifier.
	 */
	private String generateUniqueKeyId() {

		sLogUtils.beginLog("generateUniqueKeyId");

		String keyId = null;

		try {
			do {
				keyId = generateKeyId();
			} while (mKeyStore.containsAlias(keyId));

			sLogUtils.debugLog("generated alias= " + keyId);
		} catch (KeyStoreException e) {
			sLogUtils.errorLog("KeyStoreException " + e.getMessage());
			return null;
		} finally {
			sLogUtils.endLog("generateUniqueKeyId");
		}

		return keyId;
	}

	/**
	 * Retrieves a key Id, given a property identifier.
	 *
	 * @param keyName
	 *            of the key.
	 *
	 * @return the key Id.
	 */
	private String getKeyId(String keyName) {
		return mSharedPreferences.getString(keyName, null);
	}

	/**
	 * Retrieves the Security Incident Service instance.
	 *
	 * @return the Security Incident Service instance.
	 */
	private SecurityIncidentService getSecurityIncidentService() {
		return mSecurityIncidentService;
	}

	/**
	 * Builds the RSA private key from its CRT components and initialises the RSA cipher with it.
	 *
	 * @param crtCoefficient  - CRT coefficient.
	 * @param primeP          - Prime P.
	 * @param primeQ          - Prime Q.
	 * @param primeExponentP  - Prime exponent P (Dp).
	 * @param primeExponentQ  - Prime exponent Q (Dq).
	 * @return a modulus size value.
	 * @throws GeneralSecurityException - Security exception.
	 */
	private int initRsaKey(BigInteger crtCoefficient, BigInteger primeP, BigInteger primeQ,
						   BigInteger primeExponentP, BigInteger primeExponentQ)
			throws GeneralSecurityException {

		sLogUtils.beginLog("initRsaKey");

		sLogUtils.debugLog("PERF initIccKey\tcalc n\tb\t%s", System.currentTimeMillis());

		final BigInteger modulus = primeP.multiply(primeQ);
		logInCrashlytics("initRsaKey n = " + modulus);

		sLogUtils.debugLog("PERF initIccKey\tcalc n\te\t%s", System.currentTimeMillis());
		sLogUtils.debugLog("PERF initIccKey\tcalc e\tb\t%s", System.currentTimeMillis());

		final BigInteger e = primeExponentP.modInverse(primeP.subtract(BigInteger.ONE));
		logInCrashlytics("initRsaKey e = " + e);

		sLogUtils.debugLog("PERF initIccKey\tcalc e\te\t%s", System.currentTimeMillis());

		// d = e^-1 mod lcm(p - 1, q - 1)
		sLogUtils.debugLog("PERF initIccKey\tcalc d\tb\t%s", System.currentTimeMillis());

		BigInteger d = e.modInverse(primeP.subtract(BigInteger.ONE).multiply(primeQ.subtract(BigInteger.ONE))
											.divide(primeP.subtract(BigInteger.ONE).gcd(primeQ.subtract(BigInteger.ONE))));

		logInCrashlytics("initRsaKey d calculated");

		sLogUtils.debugLog("PERF initIccKey\tcalc d\tb\t%s", System.currentTimeMillis());
		sLogUtils.debugLog("PERF initIccKey\tgen rsa\tb\t%s", System.currentTimeMillis());

		KeyFactory kf = KeyFactory.getInstance("RSA");
		RSAPrivateCrtKeySpec spec = new RSAPrivateCrtKeySpec(modulus, e, d, primeP, primeQ, primeExponentP,
																	primeExponentQ, crtCoefficient);
		RSAPrivateKey privKey = (RSAPrivateKey) kf.generatePrivate(spec);

		sLogUtils.debugLog("PERF initIccKey\tgen rsa\te\t%s", System.currentTimeMillis());
		sLogUtils.debugLog("PERF initIccKey\tinit rsa priv\tb\t%s", System.currentTimeMillis());

		logInCrashlytics("initRsaKeyPrivate");
		initRsaPrivate(privKey, modulus.bitLength() / 8);
		logInCrashlytics("initRsaKeyPrivate done");

		sLogUtils.debugLog("PERF initIccKey\tinit rsa priv\te\t%s", System.currentTimeMillis());
		sLogUtils.debugLog("PERF initIccKey\te\t%s", System.currentTimeMillis());

		final int i = modulus.bitLength() / 8;

		logInCrashlytics(android.support.v4.media.a_2.b("initRsaKey i = ", i));
		sLogUtils.endLog("initRsaKey");

		return i;
	}

	/**
	 * Checks whether the given byte array is null or empty.
	 *
	 * @param bytes
	 * @return true if the array is null or has no elements, false otherwise.
	 */

	public static boolean isNullOrEmpty(byte[] bytes) {
		return bytes == null || bytes.length == 0;
	}

	private void logInCrashlytics(String message) {
		Object[] args = new Object[0];
		AppLogger.INSTANCE.log(message, args);
	}

	/**
	 * Constructor which also takes a security incident listener.
	 *
	 * @param context                 -  Application Context.
	 * @param inputValidationService  - Input Validation Listener.
	 * @param securityIncidentService - Security Incident Listener.
	 * @throws GeneralSecurityException - Exception indicating that crypto initialisation failed.
	 * @throws IOException              - Exception indicating that crypto initialisation failed.
	 */
	public McbpCryptoEngine(Context context, InputValidationService inputValidationService,
							SecurityIncidentService securityIncidentService) throws GeneralSecurityException, IOException {

		this(context, inputValidationService);
		mSecurityIncidentService = securityIncidentService;
	}

	/**
	 * This method decrypts an encrypted IDN and returns the 8 most rightmost bytes of the whole IDN.
	 *
	 * @param encryptedIdn An array of bytes comprising of the encrypted IDN value.
	 * @return An array of bytes comprising of the  IDN 8 most rightmost bytes.
	 * @throws GeneralSecurityException In case of a problem when decrypting the IDN.
	 */
	private byte[] prepareIdn(LocalDekEncryptedData encryptedIdn) throws GeneralSecurityException {

		try {
			byte[] decryptedIdn = unencryptUsingLocalDekKey(encryptedIdn).get();

			if (decryptedIdn.length == 16) {

				// we just need the right most 8 bytes of the IDN...
				return Arrays.copyOfRange(decryptedIdn, 8, 16);
			} else {
				return Arrays.copyOfRange(decryptedIdn, 0, 8);
			}
		} catch (Exception e) {
			throw new GeneralSecurityException(e.toString());
		}
	}

	private byte[] unencryptedCustomData(byte[] customData) throws GeneralSecurityException {
		return aesEcbWithPadding(customData, SharedUtils.keyBytes, McbpCryptoEngine.CryptoDirection.DECRYPT);
	}

	private void warmUp() throws GeneralSecurityException {

		logInCrashlytics("McbpCryptoEngine.warmUp");

		sLogUtils.beginLog("warmUp");

		try {
			final String testDataStr = "112233445566778899";

			// Data
			final ByteArray testData = ByteArray.of(testDataStr);
			logInCrashlytics("McbpCryptoEngine: generate TEST_DATA pass");

			// mac
			generateMac(testData.getBytes());
			logInCrashlytics("McbpCryptoEngine: generateMac pass");

			// dst dek
			final byte[] unEncryptDstDekData = encryptUsingDataStorageDekKey(testData.getBytes())
													   .get();

			logInCrashlytics("McbpCryptoEngine: encryptUsingDataStorageDekKey pass");

			unencryptUsingDataStorageDekKey(new DstDekEncryptedData(unEncryptDstDekData));

			logInCrashlytics("McbpCryptoEngine: unencryptUsingDataStorageDekKey pass");

			// l dek
			final byte[] unEncryptLdekData = encryptUsingLocalDekKey(testData.getBytes())
													 .get();

			logInCrashlytics("McbpCryptoEngine: encryptUsingLocalDekKey pass");

			unencryptUsingLocalDekKey(new LocalDekEncryptedData(unEncryptLdekData));

			logInCrashlytics("McbpCryptoEngine: unencryptUsingLocalDekKey pass");

			// w dek
			final byte[] unEncryptW_data = encryptUsingWalletDekKey(testData.getBytes())
												   .get();

			logInCrashlytics("McbpCryptoEngine: encryptUsingWalletDekKey pass");

			unencryptUsingWalletDekKey(new WalletDekEncryptedData(unEncryptW_data));

			logInCrashlytics("McbpCryptoEngine: unencryptUsingWalletDekKey pass");

			// rm kek
			final byte[] unEncryptRM_KEK_Data = encryptUsingRemoteKekKey(testData.getBytes())
														.get();

			logInCrashlytics("McbpCryptoEngine: encryptUsingRemoteKekKey pass");

			unencryptUsingRemoteKekKey(new RMKekEncryptedData(unEncryptRM_KEK_Data));

			logInCrashlytics("McbpCryptoEngine: unencryptUsingRemoteKekKey pass");

			// 3des
			final byte[] testDes3Data = getRandom(80);
			final byte[] testDes3Key = getRandom(16);
			final byte[] testDes3Result;

			try {
				logInCrashlytics("McbpCryptoEngine: mac");

				final byte[] mac = mac(testDes3Data, testDes3Key);

				logInCrashlytics("McbpCryptoEngine: des3");

				testDes3Result = des3(mac, testDes3Key, CryptoDirection.ENCRYPT);

				logInCrashlytics("McbpCryptoEngine: mac, des3 pass");

			} catch (GeneralSecurityException e) {
				AppLogger.getInstance().logError(e);
				return;
			}

			final int modSize;

			try {
				// private key
				final BigInteger firstPrime = new BigInteger(
						"CDCF9FDA4FC8BDBE4F641A39CD858BF0C64C80CC2055C041FF32B53E6BD8DC51B3AFB13BF0D5E5DAB7537C63A84D3C19",
						16);

				final BigInteger secondPrime = new BigInteger(
						"C89EB6CFA22566083268CE3F975850E0F3695FF199791A27394EB8E9137619C6DA65056F4D9BA4D733ACED9108F48443",
						16);

				final BigInteger retiredPrimeExponent = new BigInteger(
						"8935153C35307E7EDF98117BDE5907F5D98855DD6AE3D58154CC78D447E5E83677CA7627F5E3EE91CF8CFD97C588D2BB",
						16);

				final BigInteger currentPrimeExponent = new BigInteger(
						"85BF248A6C18EEB0219B342A64E58B40A2463FF66650BC1A26347B460CF966849198AE4A33BD188F77C89E60B0A302D7",
						16);

				final BigInteger currentpublicExponent = new BigInteger(
						"BDFF1436301672F1B29C3EC7A4C6C4A5F54058A5925393BEAFB1EAA83050BBF27EC745ACBF2BA0B10FBE89E99B057725",
						16);

				logInCrashlytics("McbpCryptoEngine: initRsaKey");
				logInCrashlytics("primeP = " + firstPrime + " primeQ = " + secondPrime + " primeDp = " + retiredPrimeExponent + " primeDq = " + currentPrimeExponent + " crtCoeff = " + currentpublicExponent);
				modSize = initRsaKey(currentpublicExponent, firstPrime, secondPrime, retiredPrimeExponent, currentPrimeExponent);
				logInCrashlytics("privateModulusSize = " + modSize);
				logInCrashlytics("McbpCryptoEngine: initRsaKey pass");

			} catch (GeneralSecurityException e) {
				AppLogger.getInstance().logError(e);
				return;
			}

			final byte[] rsaMac;
			try {
				logInCrashlytics("McbpCryptoEngine: rsaCipher.doFinal(new byte[privateModulusSize])");
				rsaMac = rsaCipher.doFinal(new byte[modSize]);
				logInCrashlytics("McbpCryptoEngine: rsaCipher.doFinal(new byte[privateModulusSize]) pass");
			} catch (GeneralSecurityException e) {
				AppLogger.getInstance().logError(e);
				return;
			}

			final byte[] buffer = new byte[rsaMac.length + testDes3Result.length];
			System.arraycopy(testDes3Result, 0, buffer, 0, testDes3Result.length);
			System.arraycopy(rsaMac, 0, buffer, testDes3Result.length, rsaMac.length);

			System.out.println("Crypto library warmed up: " + sha1(buffer)[0]);
			logInCrashlytics("McbpCryptoEngine: warmUp pass");

		} catch (Exception e) {
			logInCrashlytics("McbpCryptoEngine: warmUp failed");
			AppLogger.getInstance().logError(e);
			throw new GeneralSecurityException(e.toString());
		} finally {
			sLogUtils.endLog("warmUp");
		}


	}

	/**
	 * Implements a symmetric cryptographic algorithm that uses a AES
	 * key and supports both ECB and CBC modes.
	 *
	 * @param data  - the input data
	 * @param key   - the AES key used to perform cryptographic operations.
	 * @param mode  - the direction of cryptographic operation.
	 * @param isECB - outlining whether this is a ECB Block.
	 * @return the encrypted data, if <code>mode</code> is ENCRYPT.
	 * the unencrypted data, if <code>mode</code> is DECRYPT.
	 * @throws GeneralSecurityException - If this is thrown, the current AES operation cannot be
	 *                                  successfully completed.
	 */
	public byte[] aes(byte[] data, byte[] key, CryptoDirection mode, boolean isECB) throws GeneralSecurityException {

		sLogUtils.beginLog("aes");
		sLogUtils.debugLog("aes Data: %s", Utils.fromByteArrayToHexString(data));
		sLogUtils.debugLog("aes Key: %s", Utils.fromByteArrayToHexString(key));
		sLogUtils.debugLog("Mode= " + mode.toString());

		Cipher cipher;
		SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
		byte[] result;

		try {
			byte[] iv = new byte[16];
			cipher = Cipher.getInstance("AES/" + (isECB ? "ECB" : "CBC") + "/NoPadding");

			if (mode == CryptoDirection.ENCRYPT) {
				if (isECB) {
					cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
				} else {
					cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
				}
			} else {
				if (isECB) {
					cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
				} else {
					cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
				}
			}

			result = cipher.doFinal(data);
			sLogUtils.debugLog("aes Result: %s", Utils.fromByteArrayToHexString(result));

		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
			throw new GeneralSecurityException(e.toString());
		} finally {
			sLogUtils.endLog("aes");
		}

		return result;
	}

	public final byte[] aesCbc(byte[] data, byte[] key, CryptoDirection mode) throws GeneralSecurityException {

		return aes(data, key, mode, false);
	}

	/**
	 * Performs an AES CBC MAC operation over the ISO 7816 padded input.
	 *
	 * @param bytes  - the data that needs to be processed.
	 * @param aesKey - the AES key used to perform cryptographic operations.
	 * @return - A byte array of 8 bytes, containing the AES MAC code of  the input data.
	 * @throws GeneralSecurityException - If this is thrown, the current AES MAC cannot be generated.
	 */
	public final byte[] aesCbcMac(byte[] bytes, byte[] aesKey) throws GeneralSecurityException {

		Cipher cipher = null;
		SecretKeySpec ks;
		byte[] mac = null;
		byte[] paddedData = null;
		byte[] cbcBlock = null;
		byte[] xorResultBlock = null;
		byte[] iv = new byte[16];

		try {
			paddedData = addIso7816Padding(bytes);
			ks = new SecretKeySpec(aesKey, "AES");
			cbcBlock = new byte[iv.length];

			int numBlocks = paddedData.length / 16;

			try {
				cipher = Cipher.getInstance("AES/CBC/NoPadding");
				cipher.init(Cipher.ENCRYPT_MODE, ks, new IvParameterSpec(iv));

				// Perform the CBC MAC calculation:
				for (int i = 0; i < numBlocks; i++) {
					xorResultBlock = doXor(paddedData, 16 * i, cbcBlock, 0, 16);
					clearByteArray(cbcBlock);
					cbcBlock = cipher.doFinal(xorResultBlock);
					clearByteArray(xorResultBlock);
				}

				mac = new byte[8];
				System.arraycopy(cbcBlock, 0, mac, 0, 8);

			} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
				throw new GeneralSecurityException(e.toString());
			}

		} finally {
			clearByteArray(cbcBlock);
			clearByteArray(paddedData);
			clearByteArray(xorResultBlock);
		}
		return mac;
	}

	/**
	 * Implements a symmetric cryptographic algorithm that uses a AES
	 * key in CBC mode with a zero IV and ISO 7816 padding.
	 *
	 * @param input     - the input data
	 * @param aesKey    - the AES key used to perform cryptographic operations.
	 * @param direction - the desired cryptographic direction.
	 * @return the encrypted data, if <code>mode</code> is ENCRYPT.
	 * the unencrypted data, if <code>mode</code> is DECRYPT.
	 * @throws GeneralSecurityException - If this is thrown, the current AES operation cannot be
	 *                                  successfully completed.
	 */
	public final byte[] aesCbcWithPadding(byte[] input, byte[] aesKey, final CryptoDirection direction)
			throws GeneralSecurityException {

		if (direction == CryptoDirection.ENCRYPT) {
			return aesCbc(addIso7816Padding(input), aesKey, direction);
		} else {
			return removeIso7816Padding(aesCbc(input, aesKey, CryptoDirection.DECRYPT));
		}
	}

	/**
	 * Implements a symmetric cryptographic algorithm that uses a AES
	 * key and supports only CTR mode.
	 *
	 * @param data         - the data to be encrypted/decrypted
	 * @param initialValue - the Initial Vector to initialise the cryptographic operation.
	 * @param key          - the AES key used to perform cryptographic operations.
	 * @param direction    - the desired cryptographic direction.
	 * @return the encrypted data, if <code>mode</code> is ENCRYPT.
	 * the unencrypted data, if <code>mode</code> is DECRYPT.
	 * @throws GeneralSecurityException - If this is thrown, the current AES operation cannot be
	 *                                  successfully completed.
	 */
	public byte[] aesCtrNoPadding(byte[] data, byte[] initialValue, byte[] key, CryptoDirection direction)
			throws GeneralSecurityException {

		SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
		IvParameterSpec ivParameterSpec = new IvParameterSpec(initialValue);

		try {
			Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");

			if (direction == CryptoDirection.ENCRYPT) {
				cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
			}

			return cipher.doFinal(data);

		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			throw new GeneralSecurityException(e.getMessage());
		}
	}

	public final byte[] aesEcb(byte[] data, byte[] key, CryptoDirection direction) throws GeneralSecurityException {

		return aes(data, key, direction, true);
	}

	/**
	 * Implements a symmetric cryptographic algorithm that uses a AES
	 * key in ECB mode with ISO 7816 padding.
	 *
	 * @param input     - the input data.
	 * @param aesKey    - the AES key used to perform cryptographic operations.
	 * @param direction - the desired cryptographic direction.
	 * @return the encrypted data, if <code>mode</code> is ENCRYPT.
	 * the unencrypted data, if <code>mode</code> is DECRYPT.
	 * @throws GeneralSecurityException - If this is thrown, the current AES operation cannot be
	 *                                  successfully completed.
	 */
	public final byte[] aesEcbWithPadding(byte[] input, byte[] aesKey, final CryptoDirection direction)
			throws GeneralSecurityException {

		if (direction == CryptoDirection.ENCRYPT) {
			return aesEcb(addIso7816Padding(input), aesKey, direction);
		} else {
			return removeIso7816Padding(aesEcb(input, aesKey, CryptoDirection.DECRYPT));
		}
	}

	/**
	 * Builds protocol specific ARQC and ARPC cryptograms using the input data,
	 * key and the header/preamble data.
	 *
	 * @param input                - the input data
	 * @param encryptedUmdSessionKey - the UMD Session Key used to calculate an ARQC
	 * @param encryptedMdSessionKey    - the MD Session Key used to calculate an ARPC
	 * @return the generated ARQC and ARPC
	 * @throws GeneralSecurityException - If this is thrown, the current TransactionCryptograms cannot be
	 *                                  built
	 */
	@Override
	public final TransactionCryptograms buildComputeCcCryptograms(byte[] input, LocalDekEncryptedData encryptedUmdSessionKey, LocalDekEncryptedData encryptedMdSessionKey) throws GeneralSecurityException {

		sLogUtils.beginLog("buildComputeCcCryptograms");
		sLogUtils.debugLog(android.support.v4.media.b_2.d(input, new StringBuilder("cryptogramInput= ")));
		sLogUtils.debugLog("encryptedContactlessUmdSessionKey= " + Utils.fromByteArrayToHexString(encryptedUmdSessionKey.getEncryptedData()));
		sLogUtils.debugLog("encryptedContactlessMdSessionKey= " + Utils.fromByteArrayToHexString(encryptedMdSessionKey.getEncryptedData()));

		byte[] umdCryptogram;
		byte[] mdCryptogram;

		// Variables required for logging only
		byte[] unencryptedUmdSessionKey;
		byte[] unencryptedMdSessionKey;

		TransactionCryptograms transactionCryptograms;

		try {
			sLogUtils.debugLog("PERF buildComputeCcCryptograms\tb\t%s", System.currentTimeMillis());

			final Future<byte[]> futureUmdSessionKey = unencryptUsingLocalDekKey(encryptedUmdSessionKey);
			unencryptedUmdSessionKey = futureUmdSessionKey.get();
			sLogUtils.debugLog("unencryptedUmdSessionKey= " + Utils.fromByteArrayToHexString(unencryptedUmdSessionKey));

			final Future<byte[]> futureMdSessionKey = unencryptUsingLocalDekKey(encryptedMdSessionKey);
			unencryptedMdSessionKey = futureMdSessionKey.get();
			sLogUtils.debugLog("unencryptedMdSessionKey= " + Utils.fromByteArrayToHexString(unencryptedMdSessionKey));

			// Build the Cryptograms.
			umdCryptogram = des3(input, futureUmdSessionKey.get(), CryptoDirection.ENCRYPT);
			mdCryptogram = des3(input, futureMdSessionKey.get(), CryptoDirection.ENCRYPT);

			transactionCryptograms = new McbpCryptogramsAlt(umdCryptogram, mdCryptogram);

			sLogUtils.debugLog("PERF buildComputeCcCryptograms\te\t%s", System.currentTimeMillis());
			sLogUtils.debugLog("umdCryptogram= " + Utils.fromByteArrayToHexString(umdCryptogram));
			sLogUtils.debugLog("mdCryptogram= " + Utils.fromByteArrayToHexString(mdCryptogram));

		} catch (Exception e) {
			throw new GeneralSecurityException(e.toString());
		} finally {

			sLogUtils.endLog("buildComputeCcCryptograms");
		}

		return transactionCryptograms;
	}

	/**
	 * Builds protocol specific ARQC and ARPC cryptograms using the input data
	 * and the generated UMD and MD session keys.
	 *
	 * @param input                  - the input data
	 * @param umdSessionKeyBytes - UMD Session Key Bytes.
	 * @param mdSessionKeyBytes    - MD Session Key Bytes.
	 * @return the generated ARQC and ARPC
	 * @throws GeneralSecurityException - If this is thrown, the current TransactionCryptograms cannot be
	 *                                  built
	 */
	@Override
	public final TransactionCryptograms buildGenerateAcCryptograms(byte[] input, LocalDekEncryptedData umdSessionKeyBytes, LocalDekEncryptedData mdSessionKeyBytes) throws GeneralSecurityException {

		sLogUtils.beginLog("buildGenerateAcCryptograms");
		sLogUtils.debugLog(android.support.v4.media.b_2.d(input, new StringBuilder("cryptogramInput= ")));
		sLogUtils.debugLog("encryptedUmdSessionKey= " + Utils.fromByteArrayToHexString(umdSessionKeyBytes.getEncryptedData()));
		sLogUtils.debugLog("encryptedMdSessionKey= " + Utils.fromByteArrayToHexString(mdSessionKeyBytes.getEncryptedData()));
		sLogUtils.debugLog("PERF buildGenerateAcCryptograms\tb\t%s", System.currentTimeMillis());

		byte[] umdCryptogram;
		byte[] mdCryptogram;

		// Variable required for logging only
		byte[] unencryptedUmdSessionKey;
		byte[] unencryptedMdSessionKey;

		TransactionCryptograms transactionCryptograms;

		try {
			final Future<byte[]> futureUmdSessionKey = unencryptUsingLocalDekKey(umdSessionKeyBytes);
			unencryptedUmdSessionKey = futureUmdSessionKey.get();
			sLogUtils.debugLog("unencryptedUmdSessionKey= " + Utils.fromByteArrayToHexString(unencryptedUmdSessionKey));

			final Future<byte[]> futureMdSessionKey = unencryptUsingLocalDekKey(mdSessionKeyBytes);
			unencryptedMdSessionKey = futureMdSessionKey.get();
			sLogUtils.debugLog("unencryptedMdSessionKey= " + Utils.fromByteArrayToHexString(unencryptedMdSessionKey));

			umdCryptogram = mac(input, futureUmdSessionKey.get());
			mdCryptogram = mac(input, futureMdSessionKey.get());
			transactionCryptograms = new McbpCryptograms(umdCryptogram, mdCryptogram);

			sLogUtils.debugLog("PERF buildGenerateAcCryptograms\te\t%s", System.currentTimeMillis());
			sLogUtils.debugLog("umdCryptogram= " + Utils.fromByteArrayToHexString(umdCryptogram));
			sLogUtils.debugLog("mdCryptogram= " + Utils.fromByteArrayToHexString(mdCryptogram));

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {

			sLogUtils.endLog("buildGenerateAcCryptograms");
		}

		return transactionCryptograms;
	}

	/**
	 * Build the message initialisation value (IV) based on the M2C
	 * counters and the direction of the crypto operation.
	 *
	 * @param m2cCounters - The two bytes counters to add to the IV
	 * @param isMpaToCms     -The direction flag
	 * @return the initialisation value (IV)
	 * @throws GeneralSecurityException - If this is thrown, the current IV Cannot be built
	 */
	public byte[] buildIvFromCounters(int m2cCounters, boolean isMpaToCms) throws GeneralSecurityException {

		sLogUtils.beginLog("buildIvFromCounters");
		sLogUtils.debugLog(android.support.v4.media.a_2.b("counters= ", m2cCounters));
		sLogUtils.debugLog(t0_2.a("isMpaToCms= ", isMpaToCms));

		byte[] iv = new byte[16];

		if (!isMpaToCms) {
			iv[0] = 1;
		} else {
			iv[0] = 0;
		}

		if (m2cCounters <= 0xff) {
			iv[3] = (byte) m2cCounters;
		} else if (m2cCounters <= 0xffff) {
			iv[2] = (byte) ((m2cCounters & 0xff00) >> 8);
			iv[3] = (byte) (m2cCounters & 0xff);

		} else {
			throw new GeneralSecurityException("Invalid M2C");
		}

		sLogUtils.debugLog("iv= " + iv);
		sLogUtils.endLog("buildIvFromCounters");

		return iv;
	}

	/**
	 * Builds a remote service request by encrypting the request content with a
	 * unique key, protecting that key and handling the cryptographic integrity
	 * of the request.
	 *
	 * @param encryptedLormeLorEncryptionKey - the key used to encrypt the request content
	 * @param lormeLorMacKey                 - the key used to perform integrity operations
	 * @param serviceRequestData                     - the data to be encrypted
	 * @param walletIdentificationDataProvider       - the data used to calculate the authentication data
	 * @param sessionData                            - the data used to uniquely identify the encrypted
	 *                                               content
	 * @param internalCounter                        - the counters to add to the encryption IV
	 * @return the encrypted service request
	 * @throws GeneralSecurityException - If this is thrown, the current Remote Service Request cannot be
	 *                                  built
	 */
	@Override
	public TransportKeyEncryptedData buildRemoteServiceRequest(RMKekEncryptedData encryptedLormeLorEncryptionKey, RMKekEncryptedData lormeLorMacKey,
															   byte[] serviceRequestData, WalletIdentificationDataProvider walletIdentificationDataProvider,
															   SessionData sessionData, int internalCounter) throws GeneralSecurityException {

		sLogUtils.beginLog("buildRemoteServiceRequest");
		sLogUtils.debugLog("encryptedTransportKey = " + Utils.fromByteArrayToHexString(encryptedLormeLorEncryptionKey.getEncryptedData()));
		sLogUtils.debugLog("encryptedMacKey = " + Utils.fromByteArrayToHexString(lormeLorMacKey.getEncryptedData()));
		sLogUtils.debugLog(android.support.v4.media.b_2.d(serviceRequestData, new StringBuilder("serviceRequestData = ")));
		sLogUtils.debugLog("sessionData = " + Utils.fromByteArrayToHexString(sessionData.getSessionCode()));

		byte[] unencryptedDatas;
		byte[] tmpBuffer;
		byte[] encryptedRequestData;
		byte[] derivedSessionKey;
		byte[] derivedMacKey;

		try {
			final Future<byte[]> futureUnencryptedRemoteMetadataKey = unencryptUsingRemoteKekKey(lormeLorMacKey);

			// variable required for logging only
			byte[] unencryptedMacKey = futureUnencryptedRemoteMetadataKey.get();
			sLogUtils.debugLog("unencryptedMacKey= " + Utils.fromByteArrayToHexString(unencryptedMacKey));

			byte[] unencryptedTransportKey = unencryptUsingRemoteKekKey(encryptedLormeLorEncryptionKey).get();
			sLogUtils.debugLog("unencryptedTransportKey= " + Utils.fromByteArrayToHexString(unencryptedTransportKey));

			// Encrypting the requested data with a derived session key
			derivedSessionKey = deriveMobileSessionKey(unencryptedTransportKey, sessionData.getSessionCode());
			sLogUtils.debugLog("derivedMobileSessionKey= " + Utils.fromByteArrayToHexString(derivedSessionKey));

			encryptedRequestData = encryptServiceRequest(serviceRequestData, derivedSessionKey, internalCounter);
			sLogUtils.debugLog("encryptedRequestData= " + Utils.fromByteArrayToHexString(encryptedRequestData));

			// MAC-ing the resulted encrypted request with a derived MAC key
			derivedMacKey = deriveMobileSessionKey(futureUnencryptedRemoteMetadataKey.get(), sessionData.getSessionCode());
			sLogUtils.debugLog("derivedMacKey= " + Utils.fromByteArrayToHexString(derivedMacKey));

			tmpBuffer = aesCbcMac(encryptedRequestData, derivedMacKey);
			sLogUtils.debugLog("mac= " + Utils.fromByteArrayToHexString(tmpBuffer));

			// add the counters to be used for decryption to the initial request
			byte[] counters = buildIvFromCounters(internalCounter, true);
			sLogUtils.debugLog("generated counters= " + Utils.fromByteArrayToHexString(counters));

			unencryptedDatas = new byte[3 + encryptedRequestData.length + tmpBuffer.length];
			System.arraycopy(counters, 1, unencryptedDatas, 0, 3);
			System.arraycopy(encryptedRequestData, 0, unencryptedDatas, 0 + 3,
					encryptedRequestData.length);
			System.arraycopy(tmpBuffer, 0, unencryptedDatas, encryptedRequestData.length + 3,
					tmpBuffer.length);

			sLogUtils.debugLog("encrypted serviceRequest= " + Utils.fromByteArrayToHexString(unencryptedDatas));

			// Clean up arrays
			clearByteArray(unencryptedTransportKey);
			clearByteArray(derivedSessionKey);
			clearByteArray(encryptedRequestData);
			clearByteArray(derivedMacKey);
			clearByteArray(tmpBuffer);
			clearByteArray(counters);

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {
			sLogUtils.endLog("buildRemoteServiceRequest");
		}

		return new TransportKeyEncryptedData(unencryptedDatas);
	}

	/**
	 * Builds a signed dynamic application data to be returned to the POS
	 * entity, when it needs to be verified by the ICC entity.
	 *
	 * @param ddaHeader             - the DDA signed dynamic header data - this will be prepended to
	 *                              the dynamic signature part
	 * @param ddaTrailer            - the DDA trailer data - this will be appended to the dynamic
	 *                              signature part
	 * @param dadHeader             - data header that will be used to build the dynamic application
	 *                              data
	 * @param applicationData       - application data, comes as is from the ICC entity
	 * @param encryptedIdn          - IDN required for this operation, will be first decrypted
	 *                              using a Local DEK and the required 8 bytes will be extracted
	 * @return the generated signed dynamic application data
	 * @throws GeneralSecurityException - If this is thrown, the current Dynamic Application Data cannot be built
	 */
	@Override
	public byte[] buildSignedDynamicApplicationData(byte[] ddaHeader, byte[] ddaTrailer, byte[] dadHeader,
													byte[] applicationData, LocalDekEncryptedData encryptedIdn) throws GeneralSecurityException {

		sLogUtils.beginLog("buildSignedDynamicApplicationData");
		sLogUtils.debugLog(android.support.v4.media.b_2.d(ddaHeader, new StringBuilder("ddaHeader= ")));
		sLogUtils.debugLog(android.support.v4.media.b_2.d(ddaTrailer, new StringBuilder("ddaTrailer= ")));
		sLogUtils.debugLog(android.support.v4.media.b_2.d(dadHeader, new StringBuilder("dadHeader= ")));
		sLogUtils.debugLog(android.support.v4.media.b_2.d(applicationData, new StringBuilder("applicationData= ")));
		sLogUtils.debugLog("encryptedIdn= " + Utils.fromByteArrayToHexString(encryptedIdn.getEncryptedData()));
		sLogUtils.debugLog("PERF buildSignedDynamicApplicationData\tb\t%s", System.currentTimeMillis());

		byte[] tmpBuffer;
		byte[] sha1OfInputForCda;
		byte[] inputForCda;
		byte[] signedDynamicApplicationData;

		byte[] idn = prepareIdn(encryptedIdn);
		List<byte[]> list = new LinkedList<byte[]>();
		list.add(dadHeader);
		list.add(new byte[]{(byte) idn.length});
		list.add(idn);
		list.add(applicationData);
		tmpBuffer = concatenateArrays(list);

		// Clean up arrays
		clearByteArray(idn);
		clearArraysList(list);

		sha1OfInputForCda = sha1(tmpBuffer);

		list = new LinkedList<byte[]>();

		// Copy desired No of bytes
		int totalBytesToCopy = rsaCipherKeyLength - sha1OfInputForCda.length - 2;
		byte[] bytesToCopy = new byte[totalBytesToCopy];
		System.arraycopy(tmpBuffer, 0, bytesToCopy, 0, totalBytesToCopy);

		list.add(ddaHeader);
		list.add(bytesToCopy);
		list.add(sha1OfInputForCda);
		list.add(ddaTrailer);
		inputForCda = concatenateArrays(list);
		sLogUtils.debugLog(android.support.v4.media.b_2.d(inputForCda, new StringBuilder("inputForCda= ")));

		try {
			// Encrypt the input with the private key
			signedDynamicApplicationData = rsaCipher.doFinal(inputForCda);

			sLogUtils.debugLog("signedDynamicApplicationData= " + Utils.fromByteArrayToHexString(signedDynamicApplicationData));

			sLogUtils.debugLog("PERF buildSignedDynamicApplicationData\te\t%s", System.currentTimeMillis());

		} finally {
			// Clean up arrays
			clearByteArray(tmpBuffer);
			clearByteArray(sha1OfInputForCda);
			clearByteArray(inputForCda);
			clearArraysList(list);

			sLogUtils.endLog("buildSignedDynamicApplicationData");
		}

		return signedDynamicApplicationData;
	}

	/**
	 * Calculates the authentication code as the SHA-256 hash of the mobile key set id, the session
	 * code and the unencrypted device fingerprint.
	 *
	 * @param sessionData           - the data used to derive the mobile session key
	 * @param mobileKeySetId        - the mobile key set identifier
	 * @param idProviderProtected   - the data used when generating the authentication code
	 * @return Returns the authentication code that will be sent to issuer.
	 * @throws GeneralSecurityException - If this is thrown, the current Authentication Code Cannot be
	 *                                  calculated.
	 */
	@Override
	public byte[] calculateAuthenticationCode(SessionData sessionData, byte[] mobileKeySetId, WalletIdentificationDataProvider
			idProviderProtected) throws GeneralSecurityException {

		sLogUtils.beginLog("calculateAuthenticationCode");
		sLogUtils.debugLog("sessionCode= " + Utils.fromByteArrayToHexString(sessionData.getSessionCode()));
		sLogUtils.debugLog(android.support.v4.media.b_2.d(mobileKeySetId, new StringBuilder("mobileKeySetId= ")));
		sLogUtils.debugLog("paymentAppInstanceId= " + Utils.fromByteArrayToHexString(idProviderProtected.getPaymentAppInstanceId()));
		sLogUtils.debugLog("paymentAppProviderId= " + Utils.fromByteArrayToHexString(idProviderProtected.getPaymentAppProviderId()));
		sLogUtils.debugLog("encryptedDeviceFingerPrint= " + Utils.fromByteArrayToHexString(idProviderProtected.getEncryptedDeviceFingerPrint().getEncryptedData()));

		byte[] unencryptedDatas;
		byte[] unencryptedDeviceFingerPrint;

		try {
			unencryptedDeviceFingerPrint = unencryptUsingWalletDekKey(idProviderProtected.getEncryptedDeviceFingerPrint())
												   .get();
			sLogUtils.debugLog("unencryptedDeviceFingerPrint= " + Utils.fromByteArrayToHexString(unencryptedDeviceFingerPrint));

			unencryptedDatas = new byte[mobileKeySetId.length + +sessionData.getSessionCode().length
											   + unencryptedDeviceFingerPrint.length];
			System.arraycopy(mobileKeySetId, 0, unencryptedDatas, 0, mobileKeySetId.length);
			int offset = 0 + mobileKeySetId.length;
			System.arraycopy(sessionData.getSessionCode(), 0, unencryptedDatas, offset,
					sessionData.getSessionCode().length);
			offset += sessionData.getSessionCode().length;
			System.arraycopy(unencryptedDeviceFingerPrint, 0, unencryptedDatas, offset,
					unencryptedDeviceFingerPrint.length);

			// Create a SHA-256 hash of a concatenation of the three fields
			byte[] authCode = sha256(unencryptedDatas);
			sLogUtils.debugLog("authenticationCode= " + Utils.fromByteArrayToHexString(authCode));

			// Clean up arrays
			clearByteArray(unencryptedDatas);
			clearByteArray(unencryptedDeviceFingerPrint);

			return authCode;

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {
			sLogUtils.endLog("calculateAuthenticationCode");
		}
	}

	/**
	 * Clears an arrayList.
	 *
	 * @param arrayList an arraylist
	 */
	public void clearArraysList(List<byte[]> arrayList) {
		for (byte[] data : arrayList) {
			clearByteArray(data);
		}
	}

	/**
	 * Clears an array storing sensitive data.
	 *
	 * @param buffer
	 */
	public void clearByteArray(byte[] buffer) {
		if (buffer == null) {
			return;
		}

		int len = buffer.length;
		for (int i = 0; i < len; i++) {
			buffer[i] = 0;
		}
	}

	/**
	 * Creates a signed RGK from a previously encrypted RGK, which will be sent
	 * to the Card Management System.
	 *
	 * @param encryptedRandomGeneratedKey - the RGK encrypted with the RMKEK
	 * @param cmsdPublicKey               - the CMSD public key
	 * @return the signed RGK, encrypted with the CMSD public key, or null in case of errors
	 * @throws GeneralSecurityException - If this is thrown, the current Signed RGK Request cannot be
	 *                                  created
	 */
	@Override
	public CmsDPublicKeyEncryptedData createSignedRgk(RMKekEncryptedData encryptedRandomGeneratedKey, byte[] cmsdPublicKey)
			throws GeneralSecurityException {

		sLogUtils.beginLog("createSignedRgk");

		CmsDPublicKeyEncryptedData encryptedInput = null;
		byte[] unencryptedRandomGeneratedKey;

		try {
			sLogUtils.debugLog("cmsdPublicKey= " + Utils.fromByteArrayToHexString(cmsdPublicKey));
			sLogUtils.debugLog("encryptedRgk= " + Utils.fromByteArrayToHexString(encryptedRandomGeneratedKey.getEncryptedData()));

			unencryptedRandomGeneratedKey = unencryptUsingRemoteKekKey(encryptedRandomGeneratedKey).get();
			sLogUtils.debugLog("unencryptedRGK= " + Utils.fromByteArrayToHexString(unencryptedRandomGeneratedKey));

			encryptedInput = new CmsDPublicKeyEncryptedData(encryptRandomGeneratedKey(unencryptedRandomGeneratedKey, cmsdPublicKey));
			sLogUtils.debugLog("signedRGK= " + Utils.fromByteArrayToHexString(encryptedInput.getEncryptedData()));

			// Clean up arrays
			clearByteArray(unencryptedRandomGeneratedKey);

		} catch (Exception e) {
			sLogUtils.errorLog(e, "crypto error in createSignedRgk");
		} finally {
			sLogUtils.endLog("createSignedRgk");
		}

		return encryptedInput;
	}

	/**
	 * Decrypts remote server responses sent through push channels.
	 *
	 * @param encryptedTransportKey - Transport Key encrypted in the Remote Management Kek.
	 * @param encryptedMacKey       - MAC key sent by the server, encrypted with the Remote Management Kek.
	 * @param responseData          the push message to be decrypted
	 * @return the decrypted response
	 * @throws GeneralSecurityException - If this is thrown, the Encrypted Remote Server Response cannot be
	 *                                  decrypted with the Transport Key.
	 */
	@Override
	public byte[] decryptPushedRemoteData(RMKekEncryptedData encryptedTransportKey, RMKekEncryptedData encryptedMacKey,
										  byte[] responseData) throws GeneralSecurityException {

		sLogUtils.beginLog("decryptPushedRemoteData");

		byte[] unencryptedPushedRemoteData = null;
		byte[] encResponseWithoutMac;
		byte[] expectedMac;
		byte[] actualMac;
		byte[] encryptedMessageWithoutMac;

		try {
			sLogUtils.debugLog("encryptedTransportKey= " + Utils.fromByteArrayToHexString(encryptedTransportKey.getEncryptedData()));
			final Future<byte[]> futureUnencryptedRemoteMetadataKey = unencryptUsingRemoteKekKey(encryptedTransportKey);
			sLogUtils.debugLog("unencryptedTransportKey= " + Utils.fromByteArrayToHexString(futureUnencryptedRemoteMetadataKey.get()));

			sLogUtils.debugLog("encryptedMacKey= " + Utils.fromByteArrayToHexString(encryptedMacKey.getEncryptedData()));

			Future<byte[]> futureUnencryptedRemoteMacKey = unencryptUsingRemoteKekKey(encryptedMacKey);
			sLogUtils.debugLog("unencryptedMacKey= " + Utils.fromByteArrayToHexString(futureUnencryptedRemoteMacKey.get()));

			final int snLength = responseData.length - 8;

			if (snLength <= 16) {
				throw new GeneralSecurityException("Invalid responseData message");
			}

			encResponseWithoutMac = new byte[snLength];
			expectedMac = new byte[8];

			// Split the message into the encrypted part and the received mac
			System.arraycopy(responseData, 0, encResponseWithoutMac, 0, snLength);
			sLogUtils.debugLog("encryptedPushedRemoteData without mac= " + Utils.fromByteArrayToHexString(encResponseWithoutMac));

			System.arraycopy(responseData, snLength, expectedMac, 0, 8);
			sLogUtils.debugLog("receivedMac= " + Utils.fromByteArrayToHexString(expectedMac));

			// Calculate the encrypted message mac
			actualMac = aesCbcMac(encResponseWithoutMac, futureUnencryptedRemoteMacKey.get());
			sLogUtils.debugLog("calculatedMac= " + Utils.fromByteArrayToHexString(actualMac));

			// Validate the received mac by comparing the values
			if (Arrays.equals(expectedMac, actualMac)) {
				// Should decrypt the data
				encryptedMessageWithoutMac = aesCbcWithPadding(encResponseWithoutMac, futureUnencryptedRemoteMetadataKey.get(), CryptoDirection.DECRYPT);

				sLogUtils.debugLog("unencryptedPushedData= " + Utils.fromByteArrayToHexString(encryptedMessageWithoutMac));

				unencryptedPushedRemoteData = encryptedMessageWithoutMac;
			} else {
				throw new GeneralSecurityException("Calculated MAC does not match the received one");
			}

			// Clean up arrays
			clearByteArray(actualMac);

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {
			sLogUtils.endLog("decryptPushedRemoteData");
		}

		return unencryptedPushedRemoteData;
	}

	/**
	 * Decrypts/validates a remote server response sent in reply to a SE to MPA
	 * pull operation having the requirement to preserving the session end-to-end
	 * security.
	 *
	 * @param encryptedTransportKey - Transport Key encrypted in the Remote Management Kek.
	 * @param encryptedMacKey       - MAC key sent by the server, encrypted with the Remote Management Kek.
	 * @param encryptedResponseData          the encrypted service response
	 * @param sessionData                   the session data to use while decrypting/validating
	 *                                      the remote server response
	 * @return the service response.
	 * @throws GeneralSecurityException - If this is thrown, the Remote Server Response cannot be
	 *                                  decrypted with the Transport Key.
	 */
	@Override
	public byte[] decryptRemoteServiceResponse(RMKekEncryptedData encryptedTransportKey, RMKekEncryptedData encryptedMacKey,
											   TransportKeyEncryptedData encryptedResponseData, SessionData sessionData) throws GeneralSecurityException {

		sLogUtils.beginLog("decryptRemoteServiceResponse");
		sLogUtils.debugLog("encryptedTransportKey= " + Utils.fromByteArrayToHexString(encryptedTransportKey.getEncryptedData()));
		sLogUtils.debugLog("encryptedMacKey= " + Utils.fromByteArrayToHexString(encryptedMacKey.getEncryptedData()));
		sLogUtils.debugLog("encryptedResponseData= " + Utils.fromByteArrayToHexString(encryptedResponseData.getEncryptedData()));
		sLogUtils.debugLog("sessionData= " + Utils.fromByteArrayToHexString(sessionData.getSessionCode()));

		final byte[] serviceResponse;
		byte[] mobleClientSessionKey;
		byte[] mobleMacSessionKey;

		try {
			final Future<byte[]> futureUnencryptedRemoteMetadataKey = unencryptUsingRemoteKekKey(encryptedTransportKey);
			sLogUtils.debugLog("unencryptedTransportKey= " + Utils.fromByteArrayToHexString(futureUnencryptedRemoteMetadataKey.get()));

			final Future<byte[]> futureUnencryptedRemoteMacKey = unencryptUsingRemoteKekKey(encryptedMacKey);
			sLogUtils.debugLog("unencryptedMacKey= " + Utils.fromByteArrayToHexString(futureUnencryptedRemoteMacKey.get()));

			mobleClientSessionKey = deriveMobileSessionKey(futureUnencryptedRemoteMetadataKey.get(), sessionData.getSessionCode());
			sLogUtils.debugLog("derivedTransportKey= " + Utils.fromByteArrayToHexString(mobleClientSessionKey));

			mobleMacSessionKey = deriveMobileSessionKey(futureUnencryptedRemoteMacKey.get(), sessionData.getSessionCode());
			sLogUtils.debugLog("derivedMacKey= " + Utils.fromByteArrayToHexString(mobleMacSessionKey));

			serviceResponse = validateMacAndDecryptServiceResponse(encryptedResponseData.getEncryptedData(), mobleMacSessionKey, mobleClientSessionKey);
			sLogUtils.debugLog("serviceResponse= " + Utils.fromByteArrayToHexString(serviceResponse));

			// Clean up arrays
			clearByteArray(mobleClientSessionKey);
			clearByteArray(mobleMacSessionKey);

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {

			sLogUtils.endLog("decryptRemoteServiceResponse");
		}

		return serviceResponse;
	}

	/**
	 * Decrypts service response bytes using a symmetric cipher key and a 2 bytes nonce for each cryptographic invocation.
	 *
	 * @param encryptedResponse - encrypted response message
	 * @param key          - symmetric cipher key
	 * @param m2cCounters       - the two bytes nonce (Mobile Payment Application RNG value, binary)
	 * @return the decrypted response
	 * @throws GeneralSecurityException - If this is thrown,  an AES CTR Encryption cannot be performed.
	 */
	public final byte[] decryptServiceResponse(byte[] encryptedResponse, byte[] key, int m2cCounters)
			throws GeneralSecurityException {

		byte[] response;
		byte[] subTxDomainKey = buildIvFromCounters(m2cCounters, false);
		response = aesCtrNoPadding(encryptedResponse, subTxDomainKey, key, CryptoDirection.DECRYPT);
		return response;
	}

	/**
	 * AES ECB decryption of the given data with the given key, removing the ISO 7816 padding.
	 *
	 * @param data       - Byte Array to be decrypted.
	 * @param products - the AES key used to decrypt the Data.
	 * @return Decrypted data byte array.
	 * @throws GeneralSecurityException - Thrown to indicate a general failure of the cryptographic operation.
	 */
	public byte[] decryptWithPadding(byte[] data, byte[] products) throws GeneralSecurityException {
		return aesEcbWithPadding(data, products, CryptoDirection.DECRYPT);
	}

	/**
	 * AES ECB decryption of the given data with the given key, without any padding scheme.
	 *
	 * @param data       - Byte Array to be decrypted.
	 * @param products - the AES key used to decrypt the Data.
	 * @return Decrypted data byte array.
	 * @throws GeneralSecurityException - Thrown to indicate a general failure of the cryptographic operation.
	 */
	public byte[] decryptWithoutPadding(byte[] data, byte[] products) throws GeneralSecurityException {
		return aesEcb(data, products, CryptoDirection.DECRYPT);
	}

	/**
	 * Generates a mobile session key with a given master key KeySet and the provided session code.
	 *
	 * @param masterKey  - the reference to the master key.
	 * @param sessionCode - a random generated session data used to derive a specific session key.
	 * @return a specific mobile session key.
	 * @throws GeneralSecurityException - If this is thrown, the current Mobile Session Key Cannot be
	 *                                  derived.
	 */
	public byte[] deriveMobileSessionKey(byte[] masterKey, byte[] sessionCode) throws GeneralSecurityException {

		byte[] sessionKey = new byte[16];

		// Derive a new session key with the HMAC-256 algorithm, using the session
		// code as data and the provided master key
		byte[] m = macSha256(sessionCode, masterKey);

		// Retrieve 16 bytes of the session key
		System.arraycopy(m, 0, sessionKey, 0, 16);

		// Clean-up
		clearByteArray(m);

		return sessionKey;
	}

	/**
	 * Derives a symmetric session key using a single use key.
	 *
	 * @param deviceUserInput - the data used to authenticate the device user
	 * @param singleUseKey    - the single use key used to derive the session key
	 * @return the session key
	 * @throws GeneralSecurityException - If this is thrown, the current Session Key cannot be derived
	 */
	@Override
	public LocalDekEncryptedData deriveSessionKeyFromSingleUseKey(PinDataProvider deviceUserInput, LocalDekEncryptedData singleUseKey)
			throws GeneralSecurityException {

		sLogUtils.beginLog("deriveSessionKeyFromSingleUseKey");
		sLogUtils.debugLog("PERF deriveSessionKeyFromSingleUseKey\tb\t%s", System.currentTimeMillis());

		LocalDekEncryptedData encryptedSessionKey = null;
		try {
			sLogUtils.debugLog("PERF beginning double decryption\tb\t%s", System.currentTimeMillis());

			Future<byte[]> unencryptedSingleUseKeyFuture = unencryptUsingLocalDekKey(singleUseKey);
			sLogUtils.debugLog("unencryptedSingleUseKeyFuture =" + unencryptedSingleUseKeyFuture.get());

			final byte[] mobilePin = unencryptUsingWalletDekKey(deviceUserInput.getEncryptedCurrentPin())
											 .get();

			sLogUtils.debugLog("unencryptedMobilePin =" + mobilePin);
			byte[] shiftedPin = new byte[mobilePin.length];

			for (int i = 0; i < mobilePin.length; i++) {
				shiftedPin[i] = (byte) (mobilePin[i] << 1);
			}

			sLogUtils.debugLog("shiftedPin =" + shiftedPin);

			byte[] unencryptedSingeUseKey = unencryptedSingleUseKeyFuture.get();

			sLogUtils.debugLog("PERF beginning double decryption\te\t%s", System.currentTimeMillis());

			// XOR the users PIN with the single use key
			int len = 8;
			if (mobilePin.length < 8) {
				len = mobilePin.length;
			}

			sLogUtils.debugLog("sessionKey %d, len=%d", unencryptedSingeUseKey.length, len);

			for (int i = 0; i < len; i++) {

				// Left hand side, first 8 bytes
				unencryptedSingeUseKey[i] = (byte) (unencryptedSingeUseKey[i] ^ shiftedPin[i]);

				// Right hand side, second 8 bytes
				unencryptedSingeUseKey[i + 8] = (byte) (unencryptedSingeUseKey[i + 8] ^ shiftedPin[i]);
			}

			sLogUtils.debugLog("sessionKey =" + unencryptedSingeUseKey);

			// Encrypt the session key with the local DEK
			encryptedSessionKey = new LocalDekEncryptedData(encryptUsingLocalDekKey(unencryptedSingeUseKey).get());

			sLogUtils.debugLog("encryptedSessionKey =" + encryptedSessionKey);

			// Clean up arrays
			clearByteArray(unencryptedSingeUseKey);
			clearByteArray(mobilePin);
			clearByteArray(shiftedPin);
			clearByteArray(unencryptedSingeUseKey);

			sLogUtils.debugLog("PERF deriveSessionKeyFromSingleUseKey\te\t%s", System.currentTimeMillis());

		} catch (Exception e) {
			throw new GeneralSecurityException(e.toString());
		} finally {
			sLogUtils.endLog("deriveSessionKeyFromSingleUseKey");
		}
		return encryptedSessionKey;
	}

	/**
	 * Implements a symmetric cryptographic algorithm that uses a DES key and
	 * supports ECB mode.
	 *
	 * @param input     - the input data.
	 * @param desKey    - a DES key.
	 * @param direction - the desired cryptographic direction.
	 * @return the encrypted or unencrypted data, depending on the selected
	 * cryptographic direction.
	 * @throws GeneralSecurityException - If this is thrown, the current DES operation cannot be done.
	 */
	public final byte[] des(byte[] input, byte[] desKey, final CryptoDirection direction)
			throws GeneralSecurityException {

		Cipher cipher;
		byte[] output;
		SecretKeySpec secretKeySpec = new SecretKeySpec(desKey, "DES");

		try {
			cipher = Cipher.getInstance("DES/ECB/noPadding");

			if (direction == CryptoDirection.ENCRYPT) {
				cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			}

			output = cipher.doFinal(input);

		} catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
			throw new GeneralSecurityException(e.toString());
		}

		return output;
	}

	/**
	 * Implements a symmetric cryptographic algorithm that uses a 3DES key and
	 * supports CBC mode with a zero IV.
	 *
	 * @param input     - the input data.
	 * @param desKey    - a 16 or 24 bytes 3DES key.
	 * @param direction - the desired cryptographic direction.
	 * @return the encrypted or unencrypted data, depending on the selected
	 * cryptographic direction.
	 * @throws GeneralSecurityException - If this is thrown, the current 3DES operation cannot be done.
	 */
	public final byte[] des3(byte[] input, byte[] desKey, final CryptoDirection direction)
			throws GeneralSecurityException {

		Cipher cipher;
		byte[] output;

		if (desKey.length != 24 && desKey.length != 16) {
			throw new GeneralSecurityException("Invalid 3DES key length: " + desKey.length);
		}

		byte[] doubleLengthDesKey = new byte[24];
		System.arraycopy(desKey, 0, doubleLengthDesKey, 0, desKey.length);

		if (desKey.length == 16) {
			System.arraycopy(desKey, 0, doubleLengthDesKey, 16, 8);
		}

		SecretKeySpec secretKeySpec = new SecretKeySpec(doubleLengthDesKey, "DESede");

		try {
			cipher = Cipher.getInstance("DESede/CBC/noPadding");

			IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);

			if (direction == CryptoDirection.ENCRYPT) {
				cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
			}

			output = cipher.doFinal(input);

		} catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
			throw new GeneralSecurityException(e.toString());
		} finally {
			clearByteArray(doubleLengthDesKey);
		}

		return output;
	}

	/**
	 * Implements a symmetric cryptographic algorithm that uses a DES key and
	 * supports CBC mode with a zero IV.
	 *
	 * @param input     - the input data.
	 * @param desKey    - a DES key.
	 * @param direction - the desired cryptographic direction.
	 * @return the encrypted or unencrypted data, depending on the selected
	 * cryptographic direction.
	 * @throws GeneralSecurityException - If this is thrown, the current DES operation cannot be done.
	 */
	public final byte[] desCbc(byte[] input, byte[] desKey, final CryptoDirection direction)
			throws GeneralSecurityException {

		Cipher desCipher;
		byte[] output;
		DESKeySpec desKeySpec;
		SecretKey secretKey;
		SecretKeyFactory factory;

		try {

			desKeySpec = new DESKeySpec(desKey);
			factory = SecretKeyFactory.getInstance("DES");
			secretKey = factory.generateSecret(desKeySpec);
			desCipher = Cipher.getInstance("DES/CBC/noPadding");

			IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);

			if (direction == CryptoDirection.ENCRYPT) {
				desCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
			} else {
				desCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
			}
			output = desCipher.doFinal(input);

		} catch (InvalidKeySpecException | NoSuchAlgorithmException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException | NoSuchPaddingException e) {
			throw new GeneralSecurityException(e.toString());
		}

		return output;
	}

	/**
	 * Computes the XOR of two byte arrays (plaintext and session key) and returns the result.
	 *
	 * @param plaintext  - the plain text.
	 * @param sessionKey - the session key.
	 * @param length     - the length of each of the byte arrays.
	 * @return the XOR of two byte arrays.
	 */
	public byte[] doXor(byte[] plaintext, byte[] sessionKey, int length) {

		return doXor(plaintext, 0, sessionKey, 0, length);
	}

	/**
	 * Computes the XOR of the given two byte arrays by offset.
	 *
	 * @param bytes1      - source byte array 1.
	 * @param byte1Offset - the offset in the source byte array 1 used to start the XOR.
	 * @param bytes2      - source byte array 2.
	 * @param byte2Offset - the offset in the source byte array 2 used to start the XOR.
	 * @param len         - length of the byte array result.
	 * @return byte array result.
	 */
	public byte[] doXor(byte[] bytes1, int byte1Offset, byte[] bytes2, int byte2Offset, int len) {

		byte[] result = new byte[len];

		for (int i = 0; i < len; i++) {
			result[i] = (byte) (bytes1[i + byte1Offset] ^ bytes2[i + byte2Offset]);
		}
		return result;
	}

	/**
	 * Encrypt a data array to be stored in the local storage, used one of the Data Storage Keys.
	 *
	 * @param data - the data to be encrypted.
	 * @return - the encrypted data
	 * @throws GeneralSecurityException - If this is thrown, the current data encryption cannot be achieved.
	 */
	@Override
	public DstDekEncryptedData encryptDataForStorage(byte[] data) throws GeneralSecurityException {

		logInCrashlytics("encryptDataForStorage");

		sLogUtils.beginLog("encryptDataForStorage");

		DstDekEncryptedData dstDekEncryptedData = null;

		try {
			sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(data));
			logInCrashlytics("dataToBeEncrypted");

			dstDekEncryptedData = new DstDekEncryptedData(encryptUsingDataStorageDekKey(data).get());
		} catch (Exception e) {
			logInCrashlytics("encryptDataForStorage fail");
			AppLogger.getInstance().logError(e);
			throw new GeneralSecurityException(e.toString());
		}

		finally {
			sLogUtils.endLog("encryptDataForStorage");
		}

		return dstDekEncryptedData;
	}

	@Override
	public LocalDekEncryptedData encryptDataUsingLocalDekKey(byte[] data) throws GeneralSecurityException {

		sLogUtils.beginLog("encryptDataUsingLocalDekKey");

		LocalDekEncryptedData localDekEncryptedData = null;

		try {
			sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(data));

			localDekEncryptedData = new LocalDekEncryptedData(encryptUsingLocalDekKey(data).get());

		} catch (GeneralSecurityException | InterruptedException | ExecutionException e) {
			sLogUtils.errorLog(e, "crypto error in encryptDataUsingLocalDekKey");
		} finally {
			sLogUtils.endLog("encryptDataUsingLocalDekKey");
		}

		return localDekEncryptedData;
	}

	@Override
	public RMKekEncryptedData encryptDataUsingRemoteKekKey(byte[] clearBuffer) throws GeneralSecurityException {

		sLogUtils.beginLog("encryptDataUsingRemoteKekKey");
		RMKekEncryptedData rmKekEncryptedData = null;

		try {
			sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(clearBuffer));

			rmKekEncryptedData = new RMKekEncryptedData(encryptUsingRemoteKekKey(clearBuffer).get());

		} catch (GeneralSecurityException | InterruptedException | ExecutionException e) {
			sLogUtils.errorLog(e, "crypto error in encryptDataUsingRemoteKekKey");
		} finally {
			sLogUtils.endLog("encryptDataUsingRemoteKekKey");
		}

		return rmKekEncryptedData;
	}

	public final byte[] encryptPinBlock(byte[] clearPin, String paymentAppInstanceId, byte[] theKey)
			throws GeneralSecurityException {
		final byte[] panSubstitute = generatePanSubstituteValue(paymentAppInstanceId);
		final byte[] plainText = generatePlainTextPinField(clearPin);
		final byte[] plainTextPan = generatePlainTextPanField(panSubstitute);
		final byte[] cipherText = aesEcb(plainText, theKey, CryptoDirection.ENCRYPT);
		return aesEcb(doXor(cipherText, plainTextPan, 16), theKey, CryptoDirection.ENCRYPT);
	}

	@Override
	public DekEncryptedData encryptPinBlockWithDek(RMKekEncryptedData encryptedRgk, WalletIdentificationDataProvider paymentAppInstanceId,
												   WalletDekEncryptedData walletDekEncryptedData) throws GeneralSecurityException {

		sLogUtils.beginLog("encryptPinBlockWithDek");
		sLogUtils.debugLog("encryptedDekKey= " + Utils.fromByteArrayToHexString(encryptedRgk.getEncryptedData()));
		sLogUtils.debugLog("walletDekEncryptedData= " + Utils.fromByteArrayToHexString(walletDekEncryptedData.getEncryptedData()));

		DekEncryptedData dekEncryptedData = null;

		if (paymentAppInstanceId == null || isNullOrEmpty(paymentAppInstanceId.getPaymentAppInstanceId())) {
			sLogUtils.debugLog("PaymentAppInstanceId is not present");
			mInputValidationService.onValidationFailure("encryptPinBlockWithRgk",
					"WalletIdentificationDataProvider");
			throw new GeneralSecurityException("PaymentAppInstanceId is not present");
		}

		try {

			final Future<byte[]> futureUnencryptedDekKey = unencryptUsingRemoteKekKey(encryptedRgk);
			sLogUtils.debugLog("unencryptedDekKey= " + Utils.fromByteArrayToHexString(futureUnencryptedDekKey.get()));

			final byte[] clearData = unencryptUsingWalletDekKey(walletDekEncryptedData).get();
			sLogUtils.debugLog("unencryptedPin= " + Utils.fromByteArrayToHexString(clearData));
			sLogUtils.debugLog("paymentAppInstanceId= " + Utils.fromByteArrayToHexString(paymentAppInstanceId.getPaymentAppInstanceId()));

			final byte[] unencryptedPaymentAppInstanceId = paymentAppInstanceId.getPaymentAppInstanceId();
			sLogUtils.debugLog("unencryptedPaymentInstanceId= " + Utils.fromByteArrayToHexString(unencryptedPaymentAppInstanceId));

			dekEncryptedData = new DekEncryptedData(encryptPinBlock(clearData,
					new String(unencryptedPaymentAppInstanceId), futureUnencryptedDekKey.get()));

			sLogUtils.debugLog("paymentAppInstanceId= " + Utils.fromByteArrayToHexString(dekEncryptedData.getEncryptedData()));

			// Clean up arrays
			clearByteArray(unencryptedPaymentAppInstanceId);

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {

			sLogUtils.endLog("encryptPinBlockWithDek");
		}

		return dekEncryptedData;
	}

	@Override
	public RgkEncryptedData encryptPinBlockWithRgk(RMKekEncryptedData rmKek, WalletIdentificationDataProvider paymentAppInstanceId,
												   WalletDekEncryptedData walletDekEncryptedData) throws GeneralSecurityException {

		sLogUtils.beginLog("encryptPinBlockWithRgk");
		sLogUtils.debugLog("encryptedRgk= " + Utils.fromByteArrayToHexString(rmKek.getEncryptedData()));
		sLogUtils.debugLog("walletDekEncryptedData= " + Utils.fromByteArrayToHexString(walletDekEncryptedData.getEncryptedData()));

		RgkEncryptedData rgkEncryptedData = null;

		if (paymentAppInstanceId == null || isNullOrEmpty(paymentAppInstanceId.getPaymentAppInstanceId())) {
			sLogUtils.debugLog("PaymentAppInstanceId is not present");
			mInputValidationService.onValidationFailure("encryptPinBlockWithRgk",
					"WalletIdentificationDataProvider");
			throw new GeneralSecurityException("PaymentAppInstanceId is not present");
		}

		try {

			final Future<byte[]> futureUnencryptedRGK = unencryptUsingRemoteKekKey(rmKek);
			sLogUtils.debugLog("unencryptedRgk= " + Utils.fromByteArrayToHexString(futureUnencryptedRGK.get()));

			final byte[] unencryptedPinData = unencryptUsingWalletDekKey(walletDekEncryptedData).get();
			sLogUtils.debugLog("unencryptedPinData= " + Utils.fromByteArrayToHexString(unencryptedPinData));
			sLogUtils.debugLog("paymentAppInstanceId= " + Utils.fromByteArrayToHexString(paymentAppInstanceId.getPaymentAppInstanceId()));

			final byte[] unencryptedPaymentAppInstanceId = paymentAppInstanceId.getPaymentAppInstanceId();
			sLogUtils.debugLog("unencryptedPaymentInstanceId= " + Utils.fromByteArrayToHexString(unencryptedPaymentAppInstanceId));

			rgkEncryptedData = new RgkEncryptedData(encryptPinBlock(unencryptedPinData,
					new String(unencryptedPaymentAppInstanceId), futureUnencryptedRGK.get()));

			sLogUtils.debugLog("encryptedPinBlock= " + Utils.fromByteArrayToHexString(rgkEncryptedData.getEncryptedData()));

			// Clean up arrays
			clearByteArray(unencryptedPaymentAppInstanceId);

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {

			sLogUtils.endLog("encryptPinBlockWithRgk");
		}

		return rgkEncryptedData;
	}

	/**
	 * Encrypts the given RGK with the public key of the CMSD in preparation for export to the CMSd
	 *
	 * @param clearBuffer - Unencrypted key data.
	 * @param cmsdPublicKey  - Public Key of the CMSD.
	 * @return Encrypted Public key.
	 * @throws GeneralSecurityException - If the given Unencrypted Key data can't be encrypted with
	 *                                  the public key of the CMSD.
	 */
	public final byte[] encryptRandomGeneratedKey(byte[] clearBuffer, byte[] cmsdPublicKey)
			throws GeneralSecurityException {

		try {

			Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
			X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(cmsdPublicKey);
			KeyFactory factory = KeyFactory.getInstance("RSA");
			PublicKey pub = factory.generatePublic(pubSpec);

			cipher.init(Cipher.ENCRYPT_MODE, pub);

			return cipher.doFinal(clearBuffer);

		} catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
			throw new GeneralSecurityException(e.getMessage());
		}
	}

	/**
	 * Encrypts service request data using a symmetric cipher key and a 2 bytes nonce for each cryptographic invocation
	 *
	 * @param serviceRequestData - raw request message
	 * @param sessionKey          - symmetric cipher key
	 * @param m2cCounters        - the two bytes nonce (MPA RNG value, binary)
	 * @return the encrypted request message
	 * @throws GeneralSecurityException - If this is thrown, an AES CTR Encryption cannot be performed
	 *                                  where the IV is built using the given M2C Counters.
	 */
	public final byte[] encryptServiceRequest(byte[] serviceRequestData, byte[] sessionKey, int m2cCounters)
			throws GeneralSecurityException {

		byte[] request;
		byte[] subTxDomainKey = buildIvFromCounters(m2cCounters, true);

		request = aesCtrNoPadding(serviceRequestData, subTxDomainKey, sessionKey, CryptoDirection.ENCRYPT);
		return request;
	}

	/**
	 * Encrypt the given session key in preparation for long term storage.
	 *
	 * @param sessionKey - the session key to encrypt.
	 * @return the encrypted value in a {@link LocalDekEncryptedData} object or
	 * <li>null</li> in case of encryption issues.
	 */
	@Override
	public LocalDekEncryptedData encryptSessionKey(byte[] sessionKey) {

		sLogUtils.beginLog("encryptSessionKey");
		sLogUtils.debugLog("PERF encryptSessionKey\tb\t%s", System.currentTimeMillis());

		LocalDekEncryptedData encryptedSessionKey = null;

		try {
			encryptedSessionKey = new LocalDekEncryptedData(encryptUsingLocalDekKey(sessionKey).get());

			sLogUtils.debugLog("LocalDekEncryptedData= " + encryptedSessionKey.getEncryptedData());
			sLogUtils.debugLog("PERF encryptSessionKey\te\t%s", System.currentTimeMillis());

		} catch (Exception e) {
			sLogUtils.errorLog(e, "crypto error in encryptSessionKey");
		} finally {
			sLogUtils.endLog("encryptSessionKey");
		}

		return encryptedSessionKey;
	}

	/**
	 * Asynchronously encrypts data with the current data storage DEK.
	 *
	 * @param input - the input data.
	 * @return the pending encrypted data.
	 * @throws GeneralSecurityException - If the given data can't be encrypted.
	 */
	public Future<byte[]> encryptUsingDataStorageDekKey(final byte[] input) throws GeneralSecurityException {
		return mExecutorService.submit(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return encryptData(CRYPTO_DST_DEK_KEK, getKeyIdFor(McbpCryptoEngine.this, CUR_DST_DEK_KEY_ID), input);
			}
		});
	}

	public Future<byte[]> encryptUsingLocalDekKey(final byte[] input) throws GeneralSecurityException {
		return mExecutorService.submit(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return encryptData(CRYPTO_L_DEK_KEK, getKeyIdFor(McbpCryptoEngine.this, CUR_L_DEK_KEY_ID), input);
			}
		});
	}

	public Future<byte[]> encryptUsingRemoteKekKey(final byte[] input) throws GeneralSecurityException {
		return mExecutorService.submit(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return encryptData(CRYPTO_RM_KEK_KEK, getKeyIdFor(McbpCryptoEngine.this, CUR_RM_KEK_KEY_ID), input);
			}
		});
	}

	public Future<byte[]> encryptUsingWalletDekKey(final byte[] input) throws GeneralSecurityException {
		return mExecutorService.submit(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return encryptData(CRYPTO_W_DEK_KEK, getKeyIdFor(McbpCryptoEngine.this, CUR_W_DEK_KEY_ID), input);
			}
		});
	}

	/**
	 * Decrypts the given custom encrypted data and encrypts it with the current wallet DEK.
	 *
	 * @param walletWalletDataEncryptedData encrypted payload
	 * @return the wallet DEK encrypted data, or null if it is missing or can't be encrypted.
	 */
	@Override
	public WalletDekEncryptedData encryptWalletData(CustomEncryptedData walletWalletDataEncryptedData) {

		sLogUtils.beginLog("encryptWalletData");

		WalletDekEncryptedData walletDekEncryptedData = null;

		if (walletWalletDataEncryptedData == null
					|| isNullOrEmpty(walletWalletDataEncryptedData.getEncryptedData())) {
			sLogUtils.debugLog("Data to be encrypted is not present");
			mInputValidationService.onValidationFailure("encryptWalletData",
					"CustomEncryptedData");

			return null;
		}

		try {
			byte[] clearCustomData = unencryptedCustomData(walletWalletDataEncryptedData.getEncryptedData());
			sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(clearCustomData));

			walletDekEncryptedData = new WalletDekEncryptedData(encryptUsingWalletDekKey(clearCustomData).get());
		} catch (Exception e) {

			sLogUtils.errorLog(e, "crypto error in encryptDataUsingLocalDekKey");
		} finally {
			sLogUtils.endLog("encryptWalletData");
		}

		return walletDekEncryptedData;

	}

	/**
	 * Exchanges an Encrypted DEK key  to a Local encrypted DEK, by using a
	 * RMK key given in an encrypted form.
	 * <p>
	 * RMK encrypted DEK -> clear -> local encrypted DEK
	 *
	 * @param dekEncryptedData - the DEK encrypted data wallet key
	 * @param encryptedDekKey    - the RMKey encrypted DEK key
	 * @return the local DEK encrypted data wallet key
	 * @throws GeneralSecurityException - If this is thrown, the current DEK Response cannot be
	 *                                  exchanged for a Local DEK Encrypted shared key
	 */
	@Override
	public LocalDekEncryptedData exchangeDekForLocalDek(DekEncryptedData dekEncryptedData,
														RMKekEncryptedData encryptedDekKey) throws GeneralSecurityException {
		sLogUtils.beginLog("exchangeDekForLocalDek");
		sLogUtils.debugLog("dekEncryptedData = " + Utils.fromByteArrayToHexString(dekEncryptedData.getEncryptedData()));
		sLogUtils.debugLog("encryptedDekKey = " + Utils.fromByteArrayToHexString(encryptedDekKey.getEncryptedData()));

		byte[] unencryptedData;
		byte[] unencryptedDekKey;
		LocalDekEncryptedData localDekKeyEncryptedData;

		try {
			byte[] encryptedData;

			byte[] encryptedKey;

			unencryptedDekKey = unencryptUsingRemoteKekKey(encryptedDekKey).get();
			sLogUtils.debugLog("unencryptedDekKey = " + Utils.fromByteArrayToHexString(unencryptedDekKey));

			encryptedData = dekEncryptedData.getEncryptedData();
			encryptedKey = unencryptedDekKey;
			unencryptedData = decryptWithoutPadding(encryptedData, encryptedKey);
			sLogUtils.debugLog("unencryptedData = " + Utils.fromByteArrayToHexString(unencryptedData));

			byte[] localDekEncrypted = encryptUsingLocalDekKey(unencryptedData).get();
			sLogUtils.debugLog("localDekKeyEncryptedData = " + Utils.fromByteArrayToHexString(localDekEncrypted));

			// Clean up arrays
			clearByteArray(unencryptedDekKey);
			clearByteArray(unencryptedData);

			localDekKeyEncryptedData = new LocalDekEncryptedData(localDekEncrypted);

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {
			sLogUtils.endLog("exchangeDekForLocalDek");
		}

		return localDekKeyEncryptedData;
	}

	/**
	 * Exchanges an DEK encrypted IccKek to a Local DEK, by using an RMK key
	 * that is given in an encrypted form.
	 * <p>
	 * DEK encrypted IccKek -&gt; clear -&gt; DEK encrypted IccKek
	 *
	 * @param dekEncryptedIccKek                   - the DEK encrypted IccKek
	 * @param remoteKekEncryptedDekKey    - the RMK encrypted DEK
	 * @param iccKeyEncryptedData - ICC private key data encrypted by the IccKek, made of the U, P, Q, Dp and Dq elements
	 * @return the local DEK encrypted IccKek
	 * @throws GeneralSecurityException - If this is thrown, the current Local DEK Exchange operation cannot be performed
	 */
	@Override
	public LocalDekEncryptedData exchangeIccKekForLocalDek(DekEncryptedData dekEncryptedIccKek, RMKekEncryptedData
			remoteKekEncryptedDekKey, IccKekEncryptedKey iccKeyEncryptedData)
			throws GeneralSecurityException {

		sLogUtils.beginLog("exchangeIccKekForLocalDek");
		sLogUtils.debugLog("dekEncryptedIccKek= " + Utils.fromByteArrayToHexString(dekEncryptedIccKek.getEncryptedData()));
		sLogUtils.debugLog("lormeLorKekEncryptedDekKey= " + Utils.fromByteArrayToHexString(remoteKekEncryptedDekKey.getEncryptedData()));
		sLogUtils.debugLog("iccKeyEncryptedData Dp= " + Utils.fromByteArrayToHexString(iccKeyEncryptedData.getDp().getEncryptedData()));
		sLogUtils.debugLog("iccKeyEncryptedData Dq= " + Utils.fromByteArrayToHexString(iccKeyEncryptedData.getDq().getEncryptedData()));
		sLogUtils.debugLog("iccKeyEncryptedData P= " + Utils.fromByteArrayToHexString(iccKeyEncryptedData.getP().getEncryptedData()));
		sLogUtils.debugLog("iccKeyEncryptedData Q= " + Utils.fromByteArrayToHexString(iccKeyEncryptedData.getQ().getEncryptedData()));
		sLogUtils.debugLog("iccKeyEncryptedData U= " + Utils.fromByteArrayToHexString(iccKeyEncryptedData.getU().getEncryptedData()));

		byte[] unencryptedDekKey;
		byte[] unencryptedIccKek;
		byte[] encryptedIccKek;
		LocalDekEncryptedData localDekKeyEncryptedData;

		try {
			unencryptedDekKey = unencryptUsingRemoteKekKey(remoteKekEncryptedDekKey).get();
			sLogUtils.debugLog("unencryptedDekKey= " + Utils.fromByteArrayToHexString(unencryptedDekKey));

			// Decrypted IccKek with the DEK
			unencryptedIccKek = decryptWithPadding(dekEncryptedIccKek.getEncryptedData(), unencryptedDekKey);
			sLogUtils.debugLog("unencryptedIccKek= " + Utils.fromByteArrayToHexString(unencryptedIccKek));

			// Concatenate the contents, storing them in a ByteArray object: ByteArray(U P Q Dp Dq)
			ByteArray byteArray = ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getU().getEncryptedData(), unencryptedIccKek));
			byteArray.append(ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getP().getEncryptedData(), unencryptedIccKek)));
			byteArray.append(ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getQ().getEncryptedData(), unencryptedIccKek)));
			byteArray.append(ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getDp().getEncryptedData(), unencryptedIccKek)));
			byteArray.append(ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getDq().getEncryptedData(), unencryptedIccKek)));

			sLogUtils.debugLog("concatenated UnEncrypted Icc kek= " + Utils.fromByteArrayToHexString(byteArray.getBytes()));

			encryptedIccKek = encryptUsingLocalDekKey(byteArray.getBytes()).get();

			sLogUtils.debugLog("concatenated encrypted Icc kek Using Local Dek = " + Utils.fromByteArrayToHexString(encryptedIccKek));

			localDekKeyEncryptedData = new LocalDekEncryptedData(encryptedIccKek);

			// Clean up arrays
			clearByteArray(byteArray.getBytes());
			clearByteArray(unencryptedDekKey);
			clearByteArray(unencryptedIccKek);

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {
			sLogUtils.endLog("exchangeIccKekForLocalDek");
		}

		return localDekKeyEncryptedData;
	}

	/**
	 * Exchanges an RGK to a RMK, if possible.
	 * <p>
	 * RMK encrypted RGK -> clear -> RMK encrypted RGK
	 *
	 * @param encryptedRandomGeneratedKey           - the RMK encrypted RGK
	 * @param encryptedRandomGeneratedKeySetupData - the RGK setup data, encrypted with the exchanged RGK
	 * @return the RMK encrypted RGK setup data
	 */
	@Override
	public RMKekEncryptedData exchangeRgkForRmKek(RMKekEncryptedData encryptedRandomGeneratedKey, RgkEncryptedData
			encryptedRandomGeneratedKeySetupData) {

		sLogUtils.beginLog("exchangeRgkForRmKek");

		RMKekEncryptedData rmKekEncryptedData = null;

		try {
			byte[] unencryptedData;
			byte[] encryptedData;

			sLogUtils.debugLog("encryptedRgk= " + Utils.fromByteArrayToHexString(encryptedRandomGeneratedKey.getEncryptedData()));

			byte[] unencryptedRGK = unencryptUsingRemoteKekKey(encryptedRandomGeneratedKey).get();
			sLogUtils.debugLog("unencryptedRGK= " + Utils.fromByteArrayToHexString(unencryptedRGK));

			encryptedData = encryptedRandomGeneratedKeySetupData.getEncryptedData();
			unencryptedData = aesEcb(encryptedData, unencryptedRGK, CryptoDirection.DECRYPT);
			sLogUtils.debugLog("unencryptedData= " + Utils.fromByteArrayToHexString(unencryptedData));

			RMKekEncryptedData exchangedData = new RMKekEncryptedData(encryptUsingRemoteKekKey(unencryptedData).get());
			sLogUtils.debugLog("rmKekEncryptedData= " + Utils.fromByteArrayToHexString(exchangedData.getEncryptedData()));

			// Clean up arrays
			clearByteArray(unencryptedRGK);
			clearByteArray(unencryptedData);

			rmKekEncryptedData = exchangedData;

		} catch (Exception e) {

			sLogUtils.errorLog(e, "crypto error in exchangeRgkForRmKek");
		} finally {
			sLogUtils.endLog("exchangeRgkForRmKek");
		}

		return rmKekEncryptedData;
	}

	/**
	 * Generates a RGK and encrypt it with the RMK.
	 *
	 * @return the RGK, encrypted with the RMK.
	 * @throws GeneralSecurityException - If the RGK can't be encrypted with the Remote Management Kek.
	 */
	@Override
	public RMKekEncryptedData generateEncryptedRgk() throws GeneralSecurityException {

		sLogUtils.beginLog("generateEncryptedRgk");

		RMKekEncryptedData encryptedRandomGeneratedKey = null;

		try {
			byte[] encryptedData;
			byte[] unencryptedRGK = getRandomByteArray(16);
			sLogUtils.debugLog("unencryptedRGK= " + Utils.fromByteArrayToHexString(unencryptedRGK));

			encryptedData = encryptUsingRemoteKekKey(unencryptedRGK).get();
			sLogUtils.debugLog("encryptedRGK= " + Utils.fromByteArrayToHexString(encryptedData));

			encryptedRandomGeneratedKey = new RMKekEncryptedData(encryptedData);

			// Clean up arrays
			clearByteArray(unencryptedRGK);

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {
			sLogUtils.endLog("generateEncryptedRgk");
		}

		return encryptedRandomGeneratedKey;
	}

	/**
	 * Generates a new key Id.
	 *
	 * @return a new generated key Id.
	 */
	public String generateKeyId() {

		sLogUtils.beginLog("generateKeyId");

		String keyId = null;

		try {
			String randomNum = Integer.toString(SecureRandom.getInstance("SHA1PRNG").nextInt());
			sLogUtils.debugLog("randomNum= " + randomNum);

			MessageDigest sha = MessageDigest.getInstance("SHA-256");
			byte[] shabyteArray = sha.digest(randomNum.getBytes());
			keyId = new String(Hex.encodeHex(shabyteArray));

			sLogUtils.debugLog("generated KeyId= " + keyId);
		} catch (NoSuchAlgorithmException e) {
			sLogUtils.errorLog("NoSuchAlgorithmException " + e.getMessage());
		} finally {
			sLogUtils.endLog("generateKeyId");
		}

		return keyId;

	}

	@Override
	public byte[] generateMac(byte[] input) throws GeneralSecurityException {
		byte[] mac = null;

		try {
			mac = macData(CRYPTO_DST_MAC_KEK, getKeyId(CUR_DST_MAC_KEY_ID), input);
		} catch (UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException | InvalidKeyException e) {
			throw new GeneralSecurityException(e);
		}

		return mac;
	}

	/**
	 * Generates the pseudo pan value to be used in conjunction with the encryption of the clear
	 * Pin Data prior to the upstream transmission to the remote server.
	 *
	 * @param paymentAppInstanceId - the payment app instance id.
	 * @return the generated pseudo pan value.
	 */
	public byte[] generatePanSubstituteValue(String paymentAppInstanceId) {

		sLogUtils.beginLog("generatePanSubstituteValue");
		sLogUtils.debugLog(z_2.c("paymentAppInstanceId= ", paymentAppInstanceId));

		final byte[] encodedHash = sha1(paymentAppInstanceId.getBytes(Charset.defaultCharset()));
		final BigInteger bigInteger = new BigInteger(new String(Hex.encodeHex(encodedHash)), 16);
		final String hashDecimalValue = bigInteger.toString();

		clearByteArray(encodedHash);

		final StringBuilder stringBuilder = new StringBuilder();

		if (hashDecimalValue.length() < 16) {
			for (int i = hashDecimalValue.length(); i < 16; i++) {
				stringBuilder.append("0");
			}
			stringBuilder.append(hashDecimalValue);

		} else {
			stringBuilder.append(hashDecimalValue.substring(hashDecimalValue.length() - 16,
					hashDecimalValue.length()));
		}

		final byte[] panSubstituteValue = stringBuilder.toString().getBytes(Charset.defaultCharset());

		sLogUtils.debugLog(android.support.v4.media.b_2.d(panSubstituteValue, new StringBuilder("generated PanSubstituteValue= ")));
		sLogUtils.endLog("generatePanSubstituteValue");

		return panSubstituteValue;
	}

	/**
	 * Generates the plain text PAN field to be used in conjunction with the encryption of the clear
	 * PAN Data prior to the upstream transmission to the remote server.
	 *
	 * @param clearPanData - an Unencrypted PAN Data.
	 * @return the generated Plain Text PAN Field.
	 * @throws GeneralSecurityException thrown when the input pan data is null, empty or longer
	 *                                  than 19 bytes.
	 */
	public byte[] generatePlainTextPanField(byte[] clearPanData)
			throws GeneralSecurityException {

		sLogUtils.beginLog("generatePlainTextPanField");
		sLogUtils.debugLog(android.support.v4.media.b_2.d(clearPanData, new StringBuilder("panData= ")));

		byte[] panData = clearPanData;

		int j, k;
		int startAdding = 0;
		int endAdding = 0;
		final int blockSize = 16;

		if ((panData != null) && (panData.length != 0)) {

			if (panData.length > 19) {
				throw new GeneralSecurityException("Invalid length of input data");
			}
		} else {
			throw new GeneralSecurityException("Input data is null");
		}

		byte[] plainTextPanBlock = new byte[blockSize];
		Arrays.fill(plainTextPanBlock, (byte) 0);

		if (panData.length < 12) {

			final int paddingLength = 12 - panData.length;

			byte[] tmpBuffer = new byte[12];
			System.arraycopy(panData, 0, tmpBuffer, paddingLength, panData.length);
			panData = tmpBuffer;
		}

		endAdding = panData.length;
		if (endAdding % 2 == 0) {
			endAdding--;
		}

		plainTextPanBlock[startAdding] = (byte) (panData.length - 12);
		plainTextPanBlock[startAdding] = (byte) (plainTextPanBlock[startAdding] << 4);

		plainTextPanBlock[startAdding] = (byte) (plainTextPanBlock[startAdding]
				| ((byte) (panData[startAdding] & 0x0F)));

		for (j = 1, k = 1; j < endAdding; j += 2, k++) {

			plainTextPanBlock[k] = panData[j];
			plainTextPanBlock[k] = (byte) (plainTextPanBlock[k] << 4);
			plainTextPanBlock[k] = (byte) (plainTextPanBlock[k] & 0xF0);
			plainTextPanBlock[k] = (byte) (plainTextPanBlock[k] | ((byte) (panData[j + 1] & 0x0F)));
		}
		if (endAdding != panData.length) {
			plainTextPanBlock[k] = panData[endAdding];
			plainTextPanBlock[k] = (byte) (plainTextPanBlock[k] << 4);
		}

		sLogUtils.debugLog(android.support.v4.media.b_2.d(plainTextPanBlock, new StringBuilder("plainTextPanBlock= ")));
		sLogUtils.endLog("generatePlainTextPanField");

		return plainTextPanBlock;
	}

	/**
	 * Generate a pin block composed of multiple fields, which will be encrypted and transmitted to the remote server.
	 *
	 * @param clearPinData the clear pin data in a byte array.
	 * @return the clear pin block.
	 * @throws GeneralSecurityException - If the PIN data is null, empty or not between 4 and 12 digits long.
	 */
	public byte[] generatePlainTextPinField(byte[] clearPinData)
			throws GeneralSecurityException {

		sLogUtils.beginLog("generatePlainTextPinField");
		sLogUtils.debugLog(android.support.v4.media.b_2.d(clearPinData, new StringBuilder("pinData= ")));

		int i, j, k, m;
		int endAdding = 0;
		byte[] pinData = clearPinData;
		final int blockSize = 16;

		if ((pinData == null) || (pinData.length == 0)) {
			throw new GeneralSecurityException("Pin is null");

			//Check PIN length
		} else if ((pinData.length < 4) || (pinData.length > 12)) {
			throw new GeneralSecurityException("Invalid pin length");
		}

		byte[] plainTextPinBlock = new byte[blockSize];

		plainTextPinBlock[0] = (byte) (pinData.length);
		plainTextPinBlock[0] = (byte) (plainTextPinBlock[0] | 0x40);

		endAdding = pinData.length;
		if (endAdding % 2 != 0) {
			endAdding++;
		}

		/* Add Pin above and tag start at index =1 */
		for (i = 0, j = 1; i < pinData.length; i += 2, j++) {

			plainTextPinBlock[j] = (byte) (pinData[i] << 4);
			plainTextPinBlock[j] = (byte) (plainTextPinBlock[j] & 0xF0);

			if ((endAdding != pinData.length) && ((pinData.length - i) == 1)) {
				plainTextPinBlock[j] = (byte) (plainTextPinBlock[j] | ((byte) 0x0A));

			} else {
				plainTextPinBlock[j] = (byte) (plainTextPinBlock[j] | ((byte) (pinData[i + 1] & 0x0F)));
			}
		}

		//Now calculate the number of 0xAA fill bytes after the PIN digits
		k = 12 - endAdding;

		for (int l = 0; l < k; l++) {
			/* Pad 0xAA for rest of the bits after PIN */
			plainTextPinBlock[j + l] = (byte) (0xAA);
		}

		//adding 0xAA in the middle of the pin field
		plainTextPinBlock[7] = (byte) 0xAA;

		//Adding random numbers at last 8 bytes
		final int offset = 8;

		final Random random = new SecureRandom();

		for (m = 0; m < 8; m++) {

			plainTextPinBlock[offset + m] = (byte) (random.nextInt() % 15);
			plainTextPinBlock[offset + m] = (byte) (plainTextPinBlock[offset + m] << 4);

			byte b = (byte) (random.nextInt() % 15);
			plainTextPinBlock[offset + m] = (byte) (plainTextPinBlock[offset + m] | b);
		}

		sLogUtils.debugLog(android.support.v4.media.b_2.d(plainTextPinBlock, new StringBuilder("plainTextPinBlock= ")));
		sLogUtils.endLog("generatePlainTextPinField");

		return plainTextPinBlock;
	}

	/**
	 * Gets the Database Crypto used in the current context.
	 *
	 * @return The Database Crypto object providing the cryptographic functionality.
	 */
	@Override
	public DatabaseCrypto getDatabaseCrypto() {
		return this;
	}

	/**
	 * Gets the DatabaseStorageKeyManager object to be used with Database related cryptographic operations.
	 *
	 * @return The DatabaseStorageKeyManager object to be used with Database related cryptographic
	 * operations.
	 */
	@Override
	public KeyLifeCycleManager getDatabaseStorageKeyManager() {
		return mDatabaseStorageKeyManager;
	}

	/**
	 * Gets KeyLifeCycleManager object to be used with Database MAC related cryptographic operations.
	 *
	 * @return KeyLifeCycleManager object to be used with Database MAC related cryptographic operations.
	 */
	@Override
	public KeyLifeCycleManager getDatabaseStorageMacKeyManager() {
		return mDatabaseStorageMacKeyManager;
	}

	/**
	 * The Crypto for database upgrade service.
	 *
	 * @return The Crypto for database upgrade service.
	 */
	@Override
	public DatabaseUpgradeCrypto getDatabaseUpgradeCrypto() {
		return this;
	}

	/**
	 * The Local DEK Encryption Key Manager.
	 *
	 * @return The Local DEK Encryption Key Manager.
	 */
	@Override
	public KeyLifeCycleManager getLocalDataEncryptionKeyManager() {
		return mLocalDataEncryptionKeyManager;
	}

	@Override
	public LocalDekEncryptedData getLocalDekEncryptedIdn(RMKekEncryptedData encryptedDekKey, DekEncryptedData
			dekEncryptedIdn) throws GeneralSecurityException {

		sLogUtils.beginLog("getLocalDekEncryptedIdn");
		sLogUtils.debugLog("encryptedDekKey= " + encryptedDekKey.getEncryptedData());
		sLogUtils.debugLog("encryptedIdn= " + dekEncryptedIdn.getEncryptedData());

		LocalDekEncryptedData localDekEncryptedIdn = null;


		try {
			byte[] unencryptedIdn;

			byte[] decryptedDekKey = unencryptUsingRemoteKekKey(encryptedDekKey).get();
			sLogUtils.debugLog("unencryptedDekKey= " + Utils.fromByteArrayToHexString(decryptedDekKey));

			unencryptedIdn = decryptWithoutPadding(dekEncryptedIdn.getEncryptedData(), decryptedDekKey);
			sLogUtils.debugLog("unencryptedIdn= " + Utils.fromByteArrayToHexString(unencryptedIdn));

			byte[] extractedIdn;
			if (unencryptedIdn != null && unencryptedIdn.length == 16) {
				// A 16 bytes IDN: keep the lower 8 bytes
				extractedIdn = new byte[8];

				System.arraycopy(unencryptedIdn, 8, extractedIdn, 0, 8);

			} else if (unencryptedIdn != null && unencryptedIdn.length == 8) {
				// An 8 bytes IDN is used as is
				extractedIdn = unencryptedIdn;
			} else {

				throw new IllegalArgumentException("Invalid IDN");
			}

			sLogUtils.debugLog("Idn= " + Utils.fromByteArrayToHexString(extractedIdn));

			extractedIdn = encryptUsingLocalDekKey(extractedIdn).get();
			localDekEncryptedIdn = new LocalDekEncryptedData(extractedIdn);

			sLogUtils.debugLog("localDekKeyEncryptedData= " + Utils.fromByteArrayToHexString(localDekEncryptedIdn.getEncryptedData()));

			// Clean up arrays
			clearByteArray(decryptedDekKey);
			clearByteArray(unencryptedIdn);

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {
			sLogUtils.endLog("getLocalDekEncryptedIdn");
		}

		return localDekEncryptedIdn;
	}

	public final byte[] getRandom(int q) {

		byte[] randomBytes = new byte[q];

		try {
			SecureRandom secureRandom;
			secureRandom = SecureRandom.getInstance("SHA1PRNG");
			byte[] seedBytes = new byte[1];
			secureRandom.nextBytes(seedBytes);
			secureRandom.nextBytes(randomBytes);
		} catch (NoSuchAlgorithmException e) {
			Random rand = new SecureRandom();
			rand.nextBytes(randomBytes);
		}

		return randomBytes;

	}

	/**
	 * Generate a random byte array.
	 *
	 * @param len - the size of the random byte array
	 * @return a random byte array.
	 */
	public final byte[] getRandomByteArray(final int len) {

		return getRandom(len);
	}

	/**
	 * Gets the Remote Management Crypto.
	 *
	 * @return The Remote Management Crypto.
	 */
	@Override
	public LormeLorCrypto getLormeLorCrypto() {
		return this;
	}

	/**
	 * Gets the Remote Management Key Encryption Key Manager.
	 *
	 * @return The Remote Management Key Encryption Key Manager.
	 */
	@Override
	public KeyLifeCycleManager getLormeLorKeyEncryptionKeyManager() {
		return mLormeLorKeyEncryptionKeyManager;
	}

	/**
	 * Gets the Transaction Crypto.
	 *
	 * @return The Transaction Crypto.
	 */
	@Override
	public TransactionCrypto getTransactionCrypto() {
		return this;
	}

	/**
	 * Gets the Wallet Data Crypto.
	 *
	 * @return The Wallet Data Crypto.
	 */
	@Override
	public WalletDataCrypto getWalletDataCrypto() {
		return this;
	}

	/**
	 * Gets the Wallet Data Encryption Key Manager.
	 *
	 * @return The Wallet Data Encryption Key Manager.
	 */
	@Override
	public KeyLifeCycleManager getWalletDataEncryptionKeyManager() {
		return mWalletDataEncryptionKeyManager;
	}

	/**
	 * Initialises the Accounts ICC private key to be used for DDA operations.
	 *
	 * @param iccKeyEncryptedData - ICC private key data encrypted with the Local DEK, made of the U, P, Q, Dp and Dq elements
	 * @return modulus size
	 * @throws GeneralSecurityException - If a cryptographic operation could not be performed leading to the incapacity of generating a ICC Secret key.
	 */
	@Override
	public int initIccKey(LocalDekEncryptedData iccKeyEncryptedData) throws GeneralSecurityException {

		sLogUtils.beginLog("initIccKey");

		if ((iccKeyEncryptedData == null) || (iccKeyEncryptedData.getEncryptedData() == null)
					|| (iccKeyEncryptedData.getEncryptedData().length == 0)) {
			throw new GeneralSecurityException("Icc key components not present");
		}

		int modulusSize;

		sLogUtils.debugLog("PERF initIccKey\tunencrypt\tb\t%s", System.currentTimeMillis());

		try {
			final Future<byte[]> futureClearInfo = unencryptUsingLocalDekKey(iccKeyEncryptedData);

			ByteArray byteArray = ByteArray.of(futureClearInfo.get());

			//Since each byte Array contains an equal amount of data
			int numberFields = 5;
			int x = 0;
			int sliceLength = byteArray.getBytes().length / numberFields;

			BigInteger u = new BigInteger(new String(Hex.encodeHex(byteArray.copyOfRange(sliceLength * x++, sliceLength * x).getBytes())), 16);
			BigInteger p = new BigInteger(new String(Hex.encodeHex(byteArray.copyOfRange(sliceLength * x++, sliceLength * x).getBytes())), 16);
			BigInteger q = new BigInteger(new String(Hex.encodeHex(byteArray.copyOfRange(sliceLength * x++, sliceLength * x).getBytes())), 16);
			BigInteger dp = new BigInteger(new String(Hex.encodeHex(byteArray.copyOfRange(sliceLength * x++, sliceLength * x).getBytes())), 16);
			BigInteger dq = new BigInteger(new String(Hex.encodeHex(byteArray.copyOfRange(sliceLength * x++, sliceLength * x).getBytes())), 16);

			sLogUtils.debugLog("PERF initIccKey\tunencrypt\te\t%s", System.currentTimeMillis());

			modulusSize = initRsaKey(u, p, q, dp, dq);

		} catch (NoSuchAlgorithmException | InvalidKeySpecException | InterruptedException | ExecutionException e) {
			throw new GeneralSecurityException(e.toString());
		} finally {

			sLogUtils.endLog("initIccKey");
		}

		return modulusSize;
	}

	public void initRsaPrivate(RSAPrivateKey privateKey, int keyLength) throws GeneralSecurityException {

		try {
			rsaCipher = Cipher.getInstance("RSA/ECB/NOPADDING");
			rsaCipher.init(Cipher.ENCRYPT_MODE, privateKey);
			rsaCipherKeyLength = keyLength;

			logInCrashlytics("initRsaPrivate | keyLength = " + keyLength);

		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
			throw new GeneralSecurityException(e.toString());
		}
	}

	/**
	 * Performs component initialisation.
	 *
	 */
	public void initialize()
			throws GeneralSecurityException {

		sLogUtils.beginLog("initialize");

		try {
			/*
			 * Generate new key ids when none are stored or the current data storage key is missing.
			 */
			if (getKeyId(CUR_DST_DEK_KEY_ID) == null
						|| getKey(CRYPTO_DST_DEK_KEK, getKeyId(CUR_DST_DEK_KEY_ID)) == null) {
				generateKeyIds();
			}

			sLogUtils.debugLog("generating CRYPTO_DST_DEK_KEK");
			generateKey(CRYPTO_DST_DEK_KEK, getKeyId(CUR_DST_DEK_KEY_ID));

			sLogUtils.debugLog("generating CRYPTO_DST_MAC_KEK");
			generateMacKey(CRYPTO_DST_MAC_KEK, getKeyId(CUR_DST_MAC_KEY_ID));

			sLogUtils.debugLog("generating CRYPTO_RM_KEK_KEK");
			generateKey(CRYPTO_RM_KEK_KEK, getKeyId(CUR_RM_KEK_KEY_ID));

			sLogUtils.debugLog("generating CRYPTO_L_DEK_KEK");
			generateKey(CRYPTO_L_DEK_KEK, getKeyId(CUR_L_DEK_KEY_ID));

			sLogUtils.debugLog("generating CRYPTO_W_DEK_KEK");
			generateKey(CRYPTO_W_DEK_KEK, getKeyId(CUR_W_DEK_KEY_ID));

			logInCrashlytics("McbpCryptoEngine.initialize#warmUp");

			warmUp();
			AppLogger.getInstance().init();

			// Key operations used by the encryption key managers.
			final CryptoKeyOperations dstKeyOperations = new CryptoKeyOperations() {

				@Override
				public byte[] unencrypt(String keyStoreIdentifier, String keyId, byte[] input)
						throws GeneralSecurityException {
					return unencryptData(keyStoreIdentifier, keyId, input);
				}

				@Override
				public void generate(String keyStoreIdentifier, String keyId) throws GeneralSecurityException {
					generateKey(keyStoreIdentifier, keyId);
				}

				@Override
				public String newKeyId() {
					return generateUniqueKeyIdFor(McbpCryptoEngine.this);
				}

				@Override
				public void delete(String keyStoreIdentifier) throws KeyStoreException {
					deleteKey(keyStoreIdentifier);
				}

				@Override
				public byte[] encrypt(String keyStoreIdentifier, String keyId, byte[] input)
						throws GeneralSecurityException {
					return encryptData(keyStoreIdentifier, keyId, input);
				}
			};

			// Key operations used by the MAC key manager.
			final CryptoKeyOperations dstMacKeyOperations = new CryptoKeyOperations() {

				@Override
				public byte[] unencrypt(String keyStoreIdentifier, String keyId, byte[] input)
						throws GeneralSecurityException {
					return unencryptData(keyStoreIdentifier, keyId, input);
				}

				@Override
				public void generate(String keyStoreIdentifier, String keyId) throws GeneralSecurityException {
					generateMacKey(keyStoreIdentifier, keyId);
				}

				@Override
				public String newKeyId() {
					return generateUniqueKeyIdFor(McbpCryptoEngine.this);
				}

				@Override
				public void delete(String keyStoreIdentifier) throws KeyStoreException {
					deleteKey(keyStoreIdentifier);
				}

				@Override
				public byte[] encrypt(String keyStoreIdentifier, String keyId, byte[] input)
						throws GeneralSecurityException {
					return encryptData(keyStoreIdentifier, keyId, input);
				}
			};

			sLogUtils.debugLog("generating DatabaseStorageKeyManager");
			mDatabaseStorageKeyManager = new KeyLifeCycleManagerImpl(mSharedPreferences, dstKeyOperations,
					CUR_DST_DEK_KEY_ID, CRYPTO_DST_DEK_KEK, ALT_DST_DEK_KEY_ID, mInputValidationService
			);

			sLogUtils.debugLog("generating DatabaseStorageMacKeyManager");
			mDatabaseStorageMacKeyManager = new KeyLifeCycleManagerImpl(mSharedPreferences, dstMacKeyOperations,
					CUR_DST_MAC_KEY_ID, CRYPTO_DST_MAC_KEK, ALT_DST_MAC_KEY_ID, mInputValidationService
			);

			sLogUtils.debugLog("generating LormeLorKeyEncryptionKeyManager");
			mLormeLorKeyEncryptionKeyManager = new KeyLifeCycleManagerImpl(mSharedPreferences,
					dstKeyOperations, CUR_RM_KEK_KEY_ID, CRYPTO_RM_KEK_KEK, ALT_RM_KEK_KEY_ID, mInputValidationService
			);

			sLogUtils.debugLog("generating LocalDataEncryptionKeyManager");
			mLocalDataEncryptionKeyManager = new KeyLifeCycleManagerImpl(mSharedPreferences, dstKeyOperations,
					CUR_L_DEK_KEY_ID, CRYPTO_L_DEK_KEK, ALT_L_DEK_KEY_ID, mInputValidationService
			);

			sLogUtils.debugLog("generating WalletDataEncryptionKeyManager");
			mWalletDataEncryptionKeyManager = new KeyLifeCycleManagerImpl(mSharedPreferences, dstKeyOperations,
					CUR_W_DEK_KEY_ID, CRYPTO_W_DEK_KEK, ALT_W_DEK_KEY_ID, mInputValidationService
			);

		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchProviderException | InvalidAlgorithmParameterException | UnrecoverableKeyException | KeyStoreException e) {
			throw new GeneralSecurityException(e);
		} finally {
			sLogUtils.endLog("initialize");
		}
	}

	/**
	 * Checks whether a MAC is valid for an input using the DBK.
	 * compare the generated MAC and the input MAC.
	 *
	 * @param input - the input data.
	 * @param mac   - the MAC of the input to be checked.
	 * @return True if the 2 MAC are identical.
	 * @throws GeneralSecurityException - If a Case of security exceptions or cryptographic errors an exception is thrown.
	 */
	@Override
	public boolean isMacValid(byte[] input, byte[] mac) throws GeneralSecurityException {

		byte[] unencryptedData = generateMac(input);

		if (!Arrays.equals(mac, unencryptedData)) {
			return false;
		}

		return true;
	}

	/**
	 * Computes des/3des MAC operation.
	 *
	 * @param data - the input data.
	 * @param key  - a 3DES key.
	 * @return the computed MAC.
	 * @throws GeneralSecurityException - If the MAC cant be created with the given 3DES Key.
	 */
	public final byte[] mac(byte[] data, byte[] key) throws GeneralSecurityException {

		// Retail MAC: DES CBC with key A over the padded data, then DES decrypt with key B
		// and DES encrypt with key A on the last block

		byte[] input = new byte[(int) Math.ceil(((data.length + 1) / 8.0)) * 8];
		System.arraycopy(data, 0, input, 0, data.length);

		input[data.length] = (byte) 0x80;

		byte[] keyA = Arrays.copyOfRange(key, 0, key.length / 2);
		byte[] keyB = Arrays.copyOfRange(key, key.length / 2, key.length);

		byte[] tmpBuffer = new byte[8];

		System.arraycopy(desCbc(input, keyA, CryptoDirection.ENCRYPT), input.length - 8, tmpBuffer, 0, 8);
		byte[] decryptedBuffer = des(tmpBuffer, keyB, CryptoDirection.DECRYPT);
		byte[] mac = des(decryptedBuffer, keyA, CryptoDirection.ENCRYPT);

		// Cleanup crypto variables
		clearByteArray(decryptedBuffer);
		clearByteArray(input);
		clearByteArray(keyA);
		clearByteArray(keyB);
		clearByteArray(tmpBuffer);

		return mac;
	}

	/**
	 * Computes an HMAC-SHA256 of the given input with the given key.
	 *
	 * @param input - the given input data.
	 * @param key  - the HMAC key.
	 * @return the HMAC value.
	 * @throws GeneralSecurityException - Thrown when the HMAC can't be computed.
	 */
	public final byte[] macSha256(byte[] input, byte[] key) throws GeneralSecurityException {
		SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
		Mac mac;

		try {
			mac = Mac.getInstance("HmacSHA256");
			mac.init(secretKeySpec);

			return mac.doFinal(input);
		} catch (InvalidKeyException | NoSuchAlgorithmException e) {
			throw new GeneralSecurityException(e.toString());
		}
	}

	/**
	 * Removes ISO 7816-4, Adaptive Padding (a.k.a ISO/IEC 9797) from the input
	 * data.
	 *
	 * @param input     - the input data
	 * @param blockSize - the cryptographic blocksize
	 * @return the input data without the added padding.
	 * @throws GeneralSecurityException - If the input is null or shorter than the block size.
	 */
	public byte[] removeIso7816Padding(byte[] input, int blockSize) throws GeneralSecurityException {

		sLogUtils.beginLog("removeIso7816Padding");
		sLogUtils.debugLog(android.support.v4.media.b_2.d(input, new StringBuilder("input= ")));
		sLogUtils.debugLog(android.support.v4.media.a_2.b("blockSize= ", blockSize));

		if (input == null || input.length < blockSize) {
			throw new GeneralSecurityException("Invalid input size");
		}

		byte[] output = input;
		boolean found = false;

		// Dummy parsing, not the most efficient, but data should be small
		int count = 0;
		for (int j = input.length - 1; j >= input.length - blockSize; j--) {

			count++;

			if (input[j] == 0) {
				continue;
			}

			if (input[j] == (byte) 0x80) {
				found = true;
				break;
			}
		}

		if (found) {
			byte[] tmp = new byte[input.length - count];
			System.arraycopy(input, 0, tmp, 0, tmp.length);
			output = tmp;
		} else {
			sLogUtils.debugLog(android.support.v4.media.b_2.d(output, new StringBuilder("output= ")));
			sLogUtils.endLog("removeIso7816Padding");
		}

		return output;
	}

	/**
	 * Removes ISO 7816-4, Adaptive Padding (a.k.a ISO/IEC 9797) from the input
	 * data.
	 *
	 * @param input - the input data.
	 * @return the input data without the added padding.
	 * @throws GeneralSecurityException - If the input is null or shorter than the block size.
	 */
	public byte[] removeIso7816Padding(byte[] input) throws GeneralSecurityException {
		return removeIso7816Padding(input, DEFAULT_BLOCK_SIZE);
	}

	/**
	 * Stores a key id under the given key type in the shared preferences.
	 *
	 * @param keyType - the preference name.
	 * @param keyId   - the key id to store.
	 */
	public void saveKeyId(String keyType, String keyId) {

		sLogUtils.beginLog("saveKeyId");
		sLogUtils.debugLog(z_2.c("keyType= ", keyType));
		sLogUtils.debugLog(z_2.c("keyId= ", keyId));

		mSharedPreferences.edit().putString(keyType, keyId).commit();

		sLogUtils.endLog("saveKeyId");
	}

	@Override
	public final byte[] sha1(byte[] input) {

		sLogUtils.beginLog("sha1");
		sLogUtils.debugLog("PERF sha1\tb\t%s", System.currentTimeMillis());

		if (input == null) {
			return null;
		}

		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
			messageDigest.update(input);
			byte[] digest = messageDigest.digest();

			sLogUtils.debugLog("PERF sha1\te\t%s", System.currentTimeMillis());

			return digest;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.toString());
		}
	}

	@Override
	public final byte[] sha256(byte[] input) {

		sLogUtils.beginLog("sha256");
		sLogUtils.debugLog("PERF sha256\tb\t%s", System.currentTimeMillis());

		if (input == null) {
			return null;
		}

		byte[] digest;

		try {
			digest = MessageDigest.getInstance("SHA-256").digest(input);

			sLogUtils.debugLog("PERF sha256\te\t%s", System.currentTimeMillis());
			sLogUtils.debugLog("sha256= " + Utils.fromByteArrayToHexString(digest));

		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.toString());
		} finally {
			sLogUtils.endLog("sha256");
		}

		return digest;
	}

	@Override
	public byte[] unencryptStoredDataForUse(DstDekEncryptedData storedData) throws GeneralSecurityException {

		sLogUtils.beginLog("unencryptStoredDataForUse");

		try {
			sLogUtils.debugLog("dataToBeDecrypted= " + Utils.fromByteArrayToHexString(storedData.getEncryptedData()));

			return unencryptUsingDataStorageDekKey(storedData).get();

		} catch (Exception e) {

			throw new GeneralSecurityException(e.toString());

		} finally {
			sLogUtils.endLog("unencryptStoredDataForUse");
		}
	}

	public Future<byte[]> unencryptUsingDataStorageDekKey(final DstDekEncryptedData encryptedData)
			throws GeneralSecurityException {
		return mExecutorService.submit(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return unencryptData(CRYPTO_DST_DEK_KEK, getKeyIdFor(McbpCryptoEngine.this, CUR_DST_DEK_KEY_ID),
						encryptedData.getEncryptedData());
			}
		});
	}

	public Future<byte[]> unencryptUsingLocalDekKey(final LocalDekEncryptedData encryptedData)
			throws GeneralSecurityException {
		return mExecutorService.submit(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return unencryptData(CRYPTO_L_DEK_KEK, getKeyIdFor(McbpCryptoEngine.this, CUR_L_DEK_KEY_ID),
						encryptedData.getEncryptedData());
			}
		});
	}

	public Future<byte[]> unencryptUsingRemoteKekKey(final RMKekEncryptedData encryptedData)
			throws GeneralSecurityException {
		return mExecutorService.submit(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return unencryptData(CRYPTO_RM_KEK_KEK, getKeyIdFor(McbpCryptoEngine.this, CUR_RM_KEK_KEY_ID),
						encryptedData.getEncryptedData());
			}
		});
	}

	public Future<byte[]> unencryptUsingWalletDekKey(final WalletDekEncryptedData encryptedData)
			throws GeneralSecurityException {
		logInCrashlytics("unencryptUsingWalletDekKey");
		return mExecutorService.submit(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return unencryptData(CRYPTO_W_DEK_KEK, getKeyIdFor(McbpCryptoEngine.this, CUR_W_DEK_KEY_ID),
						encryptedData.getEncryptedData());
			}
		});
	}

	/**
	 * Splits a service response into counters, encrypted data and MAC, validates the MAC and
	 * decrypts the data.
	 *
	 * @param responseData - counters (3 bytes), encrypted response and MAC (8 bytes).
	 * @param macKey       - the derived MAC key.
	 * @param transportKey - the derived transport key.
	 * @return the decrypted service response.
	 * @throws GeneralSecurityException - If the message is too short or the MAC does not match.
	 */
	public final byte[] validateMacAndDecryptServiceResponse(byte[] responseData, byte[] macKey, byte[] transportKey)
			throws GeneralSecurityException {

		sLogUtils.beginLog("validateMacAndDecryptServiceResponse");
		sLogUtils.debugLog(android.support.v4.media.b_2.d(responseData, new StringBuilder("responseData= ")));
		sLogUtils.debugLog(android.support.v4.media.b_2.d(macKey, new StringBuilder("responseData= ")));
		sLogUtils.debugLog(android.support.v4.media.b_2.d(transportKey, new StringBuilder("responseData= ")));

		final int encryptedLength = responseData.length - 3 - 8;

		if (encryptedLength <= 0) {
			throw new GeneralSecurityException("Invalid responseData message");
		}

		byte[] counterBytes = new byte[3];
		byte[] encryptedResponse = new byte[encryptedLength];
		byte[] receivedMac = new byte[8];

		System.arraycopy(responseData, 0, counterBytes, 0, 3);
		System.arraycopy(responseData, 3, encryptedResponse, 0, encryptedLength);
		System.arraycopy(responseData, encryptedLength + 3, receivedMac, 0, 8);

		// The last two counter bytes hold the M2C counter
		int counter = ((counterBytes[1] & 0xff) << 8) + (counterBytes[2] & 0xff);
		sLogUtils.debugLog(android.support.v4.media.a_2.b("counter= ", counter));

		byte[] calculatedMac = aesCbcMac(encryptedResponse, macKey);
		sLogUtils.debugLog(android.support.v4.media.b_2.d(calculatedMac, new StringBuilder("calculatedMac= ")));

		if (!Arrays.equals(receivedMac, calculatedMac)) {
			throw new GeneralSecurityException("Calculated MAC does not match the received one");
		}

		byte[] serviceResponse = decryptServiceResponse(encryptedResponse, transportKey, counter);
		sLogUtils.debugLog(android.support.v4.media.b_2.d(serviceResponse, new StringBuilder("serviceResponse= ")));

		// Clean up arrays
		clearByteArray(counterBytes);
		clearByteArray(encryptedResponse);
		clearByteArray(receivedMac);
		clearByteArray(calculatedMac);

		sLogUtils.endLog("validateMacAndDecryptServiceResponse");

		return serviceResponse;
	}

	/**
	 * Delete a key with a given key identifier from the keystore provider.
	 *
	 * @param keyStoreIdentifier the key identifier to delete the key for.
	 */
	public abstract void deleteKey(String keyStoreIdentifier)
			throws KeyStoreException;

	/**
	 * Performs a symmetric cryptographic operation using a given key store identifier.
	 *
	 * @param keyStoreIdentifier The key store identifier that identifies which key to use within the given {@link KeyStore}.
	 * @param dynamicKeyId       The key Id used to encrypt the given data.
	 * @param clearData          The data to be encrypted.
	 * @return A byte array containing the raw cryptographic submitted operation output.
	 * @throws GeneralSecurityException In case there are issues with the cryptographic operation.
	 */
	public abstract byte[] encryptData(String keyStoreIdentifier, String dynamicKeyId, byte[] clearData) throws GeneralSecurityException;

	/**
	 * Generates a new key within a new submitted {@link KeyStore} for database protection operations.
	 *
	 * @param keyStoreIdentifer The new alias to be used when generating the new key.
	 * @param newKeyId          The logical name given to the key within the given {@link KeyStore}.
	 * @throws GeneralSecurityException - Thrown when there are issues with the given/new key store.
	 */
	public abstract void generateKey(String keyStoreIdentifer, String newKeyId) throws GeneralSecurityException;

	/**
	 * Generates a new key within a new submitted {@link KeyStore} for MAC operations.
	 *
	 * @param keyStoreIdentifer New alias to be used when generating the new key.
	 * @param newKeyId               The logical name given to the key within the given {@link KeyStore}.
	 * @throws GeneralSecurityException - Thrown when there are issues with the given/new key store.
	 */
	public abstract void generateMacKey(String keyStoreIdentifer, String newKeyId) throws GeneralSecurityException;

	/**
	 * Gets the {@link SecretKey} object associated to a given alias used when generating the {@link KeyStore}
	 * and a given key identifier.
	 *
	 * @param keyStoreIdentifer The identifier used while generating the {@link KeyStore}.
	 * @param newKeyId               The identifier used for this given key (used for KeyStores with multiple keys).
	 * @return The {@link SecretKey} object associated to a given key identifier.
	 * @throws GeneralSecurityException - Thrown when there are issues with 1+ parameters of the cryptographic provider.
	 */
	public abstract SecretKey getKey(String keyStoreIdentifer, String newKeyId) throws GeneralSecurityException;

	/**
	 * Provides a cryptographic primitive that supports the generation of message authentication codes.
	 *
	 * @param keyStoreIdentifier The key store identifier.
	 * @param keyId              The key Id used to sign the given data.
	 * @param clearData          The data to be encrypted.
	 * @return A byte array containing the Message Authentication Code mentioned above.
	 * @throws GeneralSecurityException In case there are issues with the cryptographic operation.
	 */
	public abstract byte[] macData(String keyStoreIdentifier, String keyId, byte[] clearData) throws GeneralSecurityException;

	/**
	 * Performs a symmetric cryptographic operation using a given key store identifier.
	 *
	 * @param keyStoreIdentifer  The key store identifier that identifies which key to use within the given {@link KeyStore}.
	 * @param dynamicKeyId       The key Id used to decrypt the given data.
	 * @param encryptedData      The data to be decrypted.
	 * @return A byte array containing the raw cryptographic submitted operation output.
	 * @throws GeneralSecurityException In case there are issues with the cryptographic operation.
	 */
	public abstract byte[] unencryptData(String keyStoreIdentifer, String dynamicKeyId, byte[] encryptedData) throws GeneralSecurityException;

	/**
	 * wipes database protection parameters
	 *
	 * @return true if wipe operation is successful or false otherwise
	 */
	public abstract boolean wipeSpecificCryptoParameters();

	/**
	 * Wipes off the fields currently maintained by crypto engine.
	 *
	 * @return True if cryptographic parameters were successfully wiped off, false otherwise.
	 */
	@Override
	public boolean wipeCryptoParameters() {

		sLogUtils.beginLog("wipeCryptoParameters");
		mKeys = new HashMap<>();

		// Every key manager is wiped even if a previous one failed.
		boolean result = (mDatabaseStorageKeyManager.wipeKey());
		sLogUtils.debugLog(t0_2.a("Wipe DatabaseStorageKeyManager= ", result));

		result &= (mLocalDataEncryptionKeyManager.wipeKey());
		sLogUtils.debugLog(t0_2.a("Wipe LocalDataEncryptionKeyManager= ", result));

		result &= (mLormeLorKeyEncryptionKeyManager.wipeKey());
		sLogUtils.debugLog(t0_2.a("Wipe LormeLorKeyEncryptionKeyManager= ", result));

		result &= (mWalletDataEncryptionKeyManager.wipeKey());
		sLogUtils.debugLog(t0_2.a("Wipe WalletDataEncryptionKeyManager= ", result));

		result &= (mDatabaseStorageMacKeyManager.wipeKey());
		sLogUtils.debugLog(t0_2.a("Wipe DatabaseStorageMacKeyManager= ", result));

		// Engine specific parameters are always wiped as well.
		result = wipeSpecificCryptoParameters() && result;
		sLogUtils.debugLog(t0_2.a("Wipe specific engine parameters= ", result));

		sLogUtils.endLog("wipeCryptoParameters");
		return result;
	}

	/**
	 * Generates byte array on the basis of an input byte array with ISO7816 padding
	 * method.
	 *
	 * @param input     - Byte Array.
	 * @param blockSize - Padding block size to use.
	 * @return - Byte Array with ISO7816 padding added. Padded size is multiple of given block size.
	 */
	public static byte[] addIso7816Padding(byte[] input, int blockSize) {

		sLogUtils.beginLog("addIso7816Padding");
		sLogUtils.debugLog(android.support.v4.media.b_2.d(input, new StringBuilder("input= ")));
		sLogUtils.debugLog(android.support.v4.media.a_2.b("blockSize= ", blockSize));

		// 80 00 00 ... 00
		byte[] dataWithPadding = new byte[input.length + blockSize - input.length % blockSize];

		System.arraycopy(input, 0, dataWithPadding, 0, input.length);
		dataWithPadding[input.length] = (byte) 0x80;

		sLogUtils.debugLog(android.support.v4.media.b_2.d(dataWithPadding, new StringBuilder("dataWithPadding= ")));
		sLogUtils.endLog("addIso7816Padding");

		return dataWithPadding;
	}

	/**
	 * Generate a MAC value with an explicit key.
	 *
	 * @param keyId - the key identifier of the key to be used to perform the MAC operation.
	 * @param input - the data to sign in order to generate MAC.
	 * @return the generated MAC value.
	 * @throws GeneralSecurityException - If this is thrown, a MAC Value cannot be compute successfully with
	 *                                  the KeyId.
	 */
	@Override
	public byte[] generateMac(byte[] keyId, byte[] input) throws GeneralSecurityException {
		return macData(CRYPTO_DST_MAC_KEK, new String(keyId), input);
	}

	/**
	 * Decrypts the given custom encrypted data and encrypts it with the wallet DEK identified by the given key id.
	 *
	 * @param walletDataKeyId - the id of the wallet DEK to use.
	 * @param cardholder - the custom encrypted data.
	 * @return - the encrypted data, or null if an input is missing or the data can't be encrypted.
	 */
	@Override
	public WalletDekEncryptedData encryptWalletData(byte[] walletDataKeyId, CustomEncryptedData cardholder) {

		sLogUtils.beginLog("encryptWalletData");

		WalletDekEncryptedData walletDekEncryptedData = null;

		if (isNullOrEmpty(walletDataKeyId)) {
			sLogUtils.debugLog("walletDataKeyId is not present");
			mInputValidationService.onValidationFailure("encryptWalletData", "walletDataKeyId");
			return null;
		}

		if (cardholder == null || isNullOrEmpty(cardholder.getEncryptedData())) {
			sLogUtils.debugLog("Data to be encrypted is not present");
			mInputValidationService.onValidationFailure("encryptWalletData",
					"CustomEncryptedData");
			return null;
		}

		try {
			byte[] clearCustomData = unencryptedCustomData(cardholder.getEncryptedData());
			sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(clearCustomData));
			sLogUtils.debugLog("walletDataKeyId= " + Utils.fromByteArrayToHexString(walletDataKeyId));

			walletDekEncryptedData = new WalletDekEncryptedData(encryptData(CRYPTO_W_DEK_KEK, new String(walletDataKeyId), clearCustomData));

		} catch (GeneralSecurityException generalSecurityException) {

			sLogUtils.errorLog(generalSecurityException, "crypto error in encryptDataUsingLocalDekKey");

		} finally {

			sLogUtils.endLog("encryptWalletData");
		}
		return walletDekEncryptedData;
	}

	public enum CryptoDirection {
		ENCRYPT,
		DECRYPT
	}
}
