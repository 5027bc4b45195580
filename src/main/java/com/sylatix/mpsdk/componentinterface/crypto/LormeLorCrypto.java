/*
 * Every remote management crypto step takes and returns typed ciphertext, so the key each blob is
 * under shows in the signature. Keys kept under the RM KEK arrive as RMKekEncryptedData and are
 * used inside the implementation. The types chain: generateEncryptedRgk yields the
 * RMKekEncryptedData that createSignedRgk and exchangeRgkForRmKek take, and the exchange methods
 * turn remote DEK data into LocalDekEncryptedData for transaction use.
 */
package com.sylatix.mpsdk.componentinterface.crypto;

import com.sylatix.mpsdk.componentinterface.crypto.keys.CmsDPublicKeyEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.IccKekEncryptedKey;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RgkEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.TransportKeyEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;

import java.security.GeneralSecurityException;

/**
 * Cryptography of the remote management (CMS-D) channel: requests, responses, keys and PIN blocks.
 */
public interface LormeLorCrypto {
    /**
     * Takes the encryption and MAC keys still under the RM KEK, the clear request bytes, identity,
     * session and a caller-supplied counter, and returns the request under the transport key.
     */
    TransportKeyEncryptedData buildRemoteServiceRequest(RMKekEncryptedData encryptedLormeLorEncryptionKey, RMKekEncryptedData lormeLorMacKey, byte[] serviceRequestData, WalletIdentificationDataProvider walletIdentificationDataProvider, SessionData sessionData, int internalCounter) throws GeneralSecurityException;

    byte[] calculateAuthenticationCode(SessionData sessionData, byte[] mobileKeySetId, WalletIdentificationDataProvider idProviderProtected) throws GeneralSecurityException;

    CmsDPublicKeyEncryptedData createSignedRgk(RMKekEncryptedData encryptedRandomGeneratedKey, byte[] cmsdPublicKey) throws GeneralSecurityException;

    /**
     * Unlike decryptRemoteServiceResponse, pushed data arrives as raw bytes and needs no
     * SessionData, since no request preceded it.
     */
    byte[] decryptPushedRemoteData(RMKekEncryptedData encryptedTransportKey, RMKekEncryptedData encryptedMacKey, byte[] responseData) throws GeneralSecurityException;

    byte[] decryptRemoteServiceResponse(RMKekEncryptedData encryptedTransportKey, RMKekEncryptedData encryptedMacKey, TransportKeyEncryptedData encryptedResponseData, SessionData sessionData) throws GeneralSecurityException;

    /**
     * Both PIN block methods read the PIN under the wallet DEK; this one returns it under the DEK,
     * encryptPinBlockWithRgk under the RGK.
     */
    DekEncryptedData encryptPinBlockWithDek(RMKekEncryptedData encryptedRgk, WalletIdentificationDataProvider paymentAppInstanceId, WalletDekEncryptedData walletDekEncryptedData) throws GeneralSecurityException;

    RgkEncryptedData encryptPinBlockWithRgk(RMKekEncryptedData rmKek, WalletIdentificationDataProvider paymentAppInstanceId, WalletDekEncryptedData walletDekEncryptedData) throws GeneralSecurityException;

    LocalDekEncryptedData encryptSessionKey(byte[] sessionKey);

    RMKekEncryptedData encryptDataUsingRemoteKekKey(byte[] clearBuffer) throws GeneralSecurityException;

    /**
     * Moves data from the remote DEK to the local DEK; the DEK itself is passed still wrapped by
     * the RM KEK.
     */
    LocalDekEncryptedData exchangeDekForLocalDek(DekEncryptedData dekEncryptedData, RMKekEncryptedData encryptedDekKey) throws GeneralSecurityException;

    LocalDekEncryptedData exchangeIccKekForLocalDek(DekEncryptedData dekEncryptedIccKek, RMKekEncryptedData remoteKekEncryptedDekKey, IccKekEncryptedKey iccKeyEncryptedData) throws GeneralSecurityException;

    /**
     * Declares no GeneralSecurityException, unlike its neighbours, so failures here can surface
     * only as unchecked exceptions.
     */
    RMKekEncryptedData exchangeRgkForRmKek(RMKekEncryptedData encryptedRandomGeneratedKey, RgkEncryptedData encryptedRandomGeneratedKeySetupData);

    RMKekEncryptedData generateEncryptedRgk() throws GeneralSecurityException;

    /**
     * The result is the form buildSignedDynamicApplicationData takes as its encryptedIdn.
     */
    LocalDekEncryptedData getLocalDekEncryptedIdn(RMKekEncryptedData encryptedDekKey, DekEncryptedData dekEncryptedIdn) throws GeneralSecurityException;
}
