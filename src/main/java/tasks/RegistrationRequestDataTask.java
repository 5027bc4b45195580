/*
 * Runs as an AsyncTask: doInBackground builds the request off the main thread, and onPostExecute
 * hands it, or null, to the callback on the main thread. The pinning certificate is used twice:
 * its public key receives the RGK, and its raw bytes are hashed into the fingerprint.
 * getRegistrationRequestData runs before the PIN step, which reads the kept RGK back through the
 * static getEncryptedRgk, the same call ActivationTask uses later.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.CmsDPublicKeyEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RgkEncryptedData;
import com.sylatix.mpsdk.interfaces.Mcbp;
import com.sylatix.mpsdk.interfaces.MpaManagementHelper;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.walletusabilitylayer.config.RegistrationRequestData;
import com.sylatix.mpsdk.walletusabilitylayer.config.WalletRegistrationRequestDataProvider;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulDataManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;

/**
 * Builds the wallet registration request in the background: a fresh RGK (kept for activation)
 * encrypted for the remote management (CMS-D) certificate of the wallet configuration, the
 * mobile PIN (if any) encrypted with the RGK, and the certificate's SHA-256 fingerprint.
 * Reports null if the data cannot be built.
 */
public final class RegistrationRequestDataTask extends AsyncTask<Void, Void, RegistrationRequestData> {

    public interface Callback<T> {
        void registrationRequestDataTaskComplete(T result);
    }

    private final Context mContext;
    // Passed by the caller; the request built here does not carry it.
    private final byte[] mWalletDekEncryptedWalletSeed;
    private final WalletRegistrationRequestDataProvider mProvider;
    private final Callback<RegistrationRequestData> mCallback;

    public RegistrationRequestDataTask(Context context, byte[] walletDekEncryptedWalletSeed,
                                       WalletRegistrationRequestDataProvider provider,
                                       Callback<RegistrationRequestData> callback) {
        mContext = context;
        mWalletDekEncryptedWalletSeed = walletDekEncryptedWalletSeed;
        mProvider = provider;
        mCallback = callback;
    }

    @Override
    protected RegistrationRequestData doInBackground(Void... params) {
        try {
            // The PIN block is bound to the instance id the identification data provider reads.
            WulDataManager.getInstance().setPaymentInstanceId(mProvider.getPaymentAppInstanceId().getBytes());
            WulDataManager.getInstance().setPaymentProviderId(mProvider.getPaymentAppProviderId().getBytes());

            // The certificate is parsed as X.509 below, while these bytes go unchanged into the
            // hash, so the fingerprint covers exactly the configured bytes.
            byte[] certificate = ByteArray.of(
                    WulInstanceManager.getInstance().getWalletConfiguration().getCertificateForPinning()).getBytes();
            byte[] cmsDPublicKey = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certificate)).getPublicKey().getEncoded();

            Mcbp mcbp = WulInstanceManager.getInstance().getMcbp();
            // Passes only the public key, with null as the second argument. Of the returned data,
            // only the encrypted random key is kept.
            CmsDPublicKeyEncryptedData rgk = mcbp.getMpaManagementHelper()
                    .getRegistrationRequestData(cmsDPublicKey, null).getRandomGeneratedKey();

            // Stays null when the provider has no encrypted mobile PIN, and the request then
            // carries a null PIN.
            String encryptedPin = null;
            if (mProvider.getWalletDekEncryptedMobilePin() != null) {
                LormeLorCrypto crypto = mcbp.getSecurityServices().getLormeLorCryptoApi();
                // Hands the wallet-DEK-encrypted PIN and the kept RGK to the crypto API, which
                // returns the PIN encrypted with the RGK. Only the hex of that result goes into
                // the request.
                RgkEncryptedData pin = crypto.encryptPinBlockWithRgk(MpaManagementHelper.getEncryptedRgk(),
                        WulInstanceManager.getInstance().getWalletRegistrationDataProvider(),
                        mProvider.getWalletDekEncryptedMobilePin());
                encryptedPin = ByteArray.of(pin.getEncryptedData()).toHexString();
            }

            // The SHA-256 digest is 32 bytes, so the fingerprint is 64 hex characters.
            String fingerprint = ByteArray.of(MessageDigest.getInstance("SHA-256").digest(certificate)).toHexString();
            return new RegistrationRequestData(mProvider.getPaymentAppInstanceId(), mProvider.getPaymentAppProviderId(),
                    encryptedPin, ByteArray.of(rgk.getEncryptedData()).toHexString(), fingerprint);
        } catch (Exception e) {
            // Any failure, such as an unparsable certificate or a crypto error, becomes null, so
            // the callback cannot tell causes apart. Ids already written to WulDataManager stay
            // written.
            WLog.e(this, "registration request data failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(RegistrationRequestData result) {
        mCallback.registrationRequestDataTaskComplete(result);
    }
}
