package com.sylatix.mpsdk.walletusabilitylayer.api;

import android.content.Context;
import android.os.AsyncTask;

import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.interfaces.Mcbp;
import com.sylatix.mpsdk.walletusabilitylayer.config.RegistrationRequestData;
import com.sylatix.mpsdk.walletusabilitylayer.config.UserAuthMode;
import com.sylatix.mpsdk.walletusabilitylayer.config.WalletRegistrationDataProvider;
import com.sylatix.mpsdk.walletusabilitylayer.config.WalletRegistrationRequestDataProvider;
import com.sylatix.mpsdk.walletusabilitylayer.exception.IllegalPinException;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulDataManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulPreferenceManager;

import tasks.ActivationTask;
import tasks.RegistrationRequestDataTask;

/**
 * Public API for wallet activation.
 */
public final class WulActivationManager {

    /**
     * Asynchronously activate the wallet.
     *
     * @param pWalletRegistrationDataProvider
     *            data provider
     * @param pWalletDeviceFingerPrint
     *            DEK-Device-Fingerprint
     * @param pCallback
     *            activation result callback
     */
    public void activate(final WalletRegistrationDataProvider pWalletRegistrationDataProvider,
                         final WalletDekEncryptedData pWalletDeviceFingerPrint,
                         final ActivationCallback pCallback) {
        WLog.d(this, "**** activate");

        WLog.d(this, "deviceFingerprint= " + pWalletDeviceFingerPrint);

        // Build and execute the background task
        ActivationTask task = new ActivationTask(pWalletRegistrationDataProvider,
                pWalletDeviceFingerPrint, new ActivationTask.Callback<String>() {
            @Override
            public void activationTaskComplete(String result) {
                // A null or empty result means success. Any non-empty string is passed on as the
                // error message.
                if (result != null && !result.isEmpty()) {
                    // Activation NOT successful. Error message present in the result
                    pCallback.activationComplete(false, result);
                } else {
                    // Activation successful
                    pCallback.activationComplete(true, null);
                }
            }
        });
        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
        // AsyncTasks on the serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        WLog.d(this, "#### activate");
    }

    /**
     * Asynchronously generate the RegistrationRequestData required as input to the activate() method.
     *
     * @param pContext                       the context
     * @param pWalletDekEncryptedWalletSeed  Wallet Seed encoded with the DEK
     * @param pRegistrationDataProvider      contains all the input to build the result
     * @param pRegistrationRequestDataCallback RegistrationRequestData callback
     */
    public void generateRegistrationRequestData(final Context pContext,
                                                final byte[] pWalletDekEncryptedWalletSeed,
                                                final WalletRegistrationRequestDataProvider pRegistrationDataProvider,
                                                final RegistrationRequestDataCallback pRegistrationRequestDataCallback) {
        WLog.d(this, "**** generateRegistrationRequestData");

        // If setting a PIN, check that is is allowed in the current auth mode, and that the payment instance id is set.
        if (pRegistrationDataProvider.getWalletDekEncryptedMobilePin() != null) {
            // These checks throw synchronously, before any preference is written or any task is
            // started. A PIN is accepted only in WALLET_PIN mode and needs a non-empty payment app
            // instance id.
            if(WulDataManager.getInstance().getUserAuthMode() != UserAuthMode.WALLET_PIN) {
                throw new IllegalPinException("Only WALLET_PIN auth mode can support a PIN at registration");
            } else if(pRegistrationDataProvider.getPaymentAppInstanceId() == null
                    || pRegistrationDataProvider.getPaymentAppInstanceId().isEmpty()) {
                throw new IllegalPinException("PaymentAppInstanceId is null or empty");
            }
        }

        // If setting a PIN at registration, store that we went through this flow
        if (pRegistrationDataProvider.getWalletDekEncryptedMobilePin() != null
                && WulDataManager.getInstance().getUserAuthMode() == UserAuthMode.WALLET_PIN) {
            WLog.d(this, "Setting PIN during registration...");
            // Once the checks above pass, this condition reduces to a PIN being present. The flag
            // is written before the task runs, so it remains true even if request generation later
            // fails.
            WulPreferenceManager.getInstance().setPrefAsBool(WulPreferenceManager.Key.HAS_WALLET_PIN, true);
        }

        // Build and execute the background task
        RegistrationRequestDataTask task = new RegistrationRequestDataTask(pContext,
                pWalletDekEncryptedWalletSeed,
                pRegistrationDataProvider,
                new RegistrationRequestDataTask.Callback<RegistrationRequestData>() {
                    @Override
                    public void registrationRequestDataTaskComplete(RegistrationRequestData result) {
                        // The result is handed to the caller unchanged, with no check for null.
                        pRegistrationRequestDataCallback.registrationRequestDataGenerated(result);
                    }
                });
        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
        // AsyncTasks on the serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        WLog.d(this, "#### generateRegistrationRequestData");
    }

    /**
     * Get the registered Payment Instance Id (decoded).
     *
     * @return Payment Instance Id as a string, or null if not yet registered
     */
    public String getPaymentAppInstanceId() {
        String result = null;

        try {
            // The bytes are decoded with the platform default charset. Any exception, such as a
            // missing id, is logged and results in null.
            result = new String(WulDataManager.getInstance().getPaymentInstanceId());
        } catch (Exception e) {
            WLog.d(this, "Warning: not yet registered, no payment instance id");
        }

        return result;
    }

    /**
     * Get the registered Payment Application Provider Id (decoded).
     *
     * @return the Payment Application Provider Id as a string, or null if not yet registered
     */
    public String getPaymentAppProviderId() {
        String result = null;

        try {
            // The bytes are decoded with the platform default charset. Any exception, such as a
            // missing id, is logged and results in null.
            result = new String(WulDataManager.getInstance().getPaymentProviderId());
        } catch (Exception e) {
            WLog.d(this, "Warning: not yet registered, no payment provider id");
        }

        return result;
    }

    /**
     * Check if the application is activated or not.  Assumes it is not activated if something is missing.
     *
     * @return true if it is fully registered
     */
    public boolean isActivated() {

        Mcbp mcbp = WulInstanceManager.getInstance().getMcbp();
        WalletIdentificationDataProvider wip =
                mcbp.getRemoteCommunicationManager().getWalletIdentificationDataProvider();

        // All of these must hold: provider id, instance id and encrypted fingerprint are all
        // non-null, and a mobile key set is available. Any missing item gives false.
        return (wip != null
                && wip.getPaymentAppProviderId() != null
                && wip.getPaymentAppInstanceId() != null
                && (wip.getEncryptedDeviceFingerPrint() != null)
                && mcbp.isMobileKeySetAvailable());
    }

    /**
     * Callback from a call to activate().
     */
    public interface ActivationCallback {

        /**
         * Called when activation completes
         * @param result true if activation succeeded
         * @param pResponseString error message, if any
         */
        void activationComplete(boolean result, String pResponseString);
    }

    /**
     * Callback from a call to generateRegistrationRequestData()
     */
    public interface RegistrationRequestDataCallback {

        /**
         * Provides an instance of RegistrationRequestData, to be used as input to the
         * WulActivationManager.activate() method
         *
         * @param pRegistrationRequestData registration data
         */
        void registrationRequestDataGenerated(RegistrationRequestData pRegistrationRequestData);
    }
}
