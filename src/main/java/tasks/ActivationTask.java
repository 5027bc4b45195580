/*
 * Runs as an AsyncTask: doInBackground works off the main thread, and its String result goes to
 * onPostExecute on the main thread and from there to the callback. The RGK read from
 * MpaManagementHelper ties this task to registration, which has to store it first. The ids and
 * fingerprint are written into the WulDataManager singleton. The converted key bundle and URL go
 * to the communication parameters provider of the Mcbp instance.
 */
package tasks;

import android.os.AsyncTask;

import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RgkEncryptedMobileKeys;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.implementation.EncryptedMobileKeyBundle;
import com.sylatix.mpsdk.interfaces.Mcbp;
import com.sylatix.mpsdk.interfaces.MpaManagementHelper;
import com.sylatix.mpsdk.walletusabilitylayer.config.WalletRegistrationDataProvider;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulDataManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;

/**
 * Activates the wallet in the background: stores the ids and the device fingerprint, turns the
 * RGK-encrypted mobile keys into RMKEK-encrypted ones with the RGK kept at registration, and saves
 * them with the remote management URL. Reports null on success, else an error message.
 */
public final class ActivationTask extends AsyncTask<Void, Void, String> {

    /**
     * Receives the outcome on the main thread: null when activation succeeded, otherwise a
     * message.
     */
    public interface Callback<T> {
        void activationTaskComplete(T result);
    }

    private final WalletRegistrationDataProvider mProvider;
    private final WalletDekEncryptedData mDeviceFingerPrint;
    private final Callback<String> mCallback;

    public ActivationTask(WalletRegistrationDataProvider provider, WalletDekEncryptedData deviceFingerPrint,
                          Callback<String> callback) {
        mProvider = provider;
        mDeviceFingerPrint = deviceFingerPrint;
        mCallback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // Checked before anything is written, so a missing RGK leaves the stored ids and
            // fingerprint untouched.
            RMKekEncryptedData rgk = MpaManagementHelper.getEncryptedRgk();
            if (rgk == null) {
                return "No registration key kept: registration must come before activation";
            }
            WulDataManager data = WulDataManager.getInstance();
            data.setPaymentInstanceId(mProvider.getPaymentInstanceId().getBytes());
            data.setPaymentProviderId(mProvider.getPaymentProviderId().getBytes());
            data.setEncryptedDeviceFingerprint(mDeviceFingerPrint);

            Mcbp mcbp = WulInstanceManager.getInstance().getMcbp();
            LormeLorCrypto crypto = mcbp.getSecurityServices().getLormeLorCryptoApi();
            RgkEncryptedMobileKeys keys = mProvider.getEncryptedMobileKeys();
            // Each of the three mobile keys is exchanged separately under the same RGK. If one
            // exchange throws, no bundle is built and nothing reaches the communication parameters
            // provider, though the ids and fingerprint above are already stored.
            EncryptedMobileKeyBundle bundle = new EncryptedMobileKeyBundle(keys.getKeySetId(),
                    crypto.exchangeRgkForRmKek(rgk, keys.getEncryptedMacKey()),
                    crypto.exchangeRgkForRmKek(rgk, keys.getEncryptedTransportKey()),
                    crypto.exchangeRgkForRmKek(rgk, keys.getEncryptedDek()));
            mcbp.getCommunicationParametersProvider().setCommunicationParameters(bundle, mProvider.getLormeLorUrl());
            return null;
        } catch (Exception e) {
            WLog.e(this, "activation failed", e);
            // Prefers the exception message and falls back to toString() when the message is null
            // or empty, so a failure never reports null. For example, an exception without a
            // message reports just its class name.
            return e.getMessage() != null && !e.getMessage().isEmpty() ? e.getMessage() : e.toString();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        mCallback.activationTaskComplete(result);
    }
}
