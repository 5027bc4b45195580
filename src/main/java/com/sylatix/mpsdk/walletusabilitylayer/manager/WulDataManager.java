/*
 * Singleton facade with two sources. Policies and settings are read from the WalletConfiguration
 * held by WulInstanceManager, while identifiers, the device fingerprint, the last authentication
 * time and a transaction count are persisted in WulPreferenceManager. Byte values are written as
 * strings with ByteArray.toHexString and read back through ByteArray.of(String). getPolicy maps a
 * card key's transaction type and value tier onto one of four configured policies, and
 * WulAdviceManager uses it to resolve the final advice.
 */
package com.sylatix.mpsdk.walletusabilitylayer.manager;

import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.walletusabilitylayer.config.TransactionPolicy;
import com.sylatix.mpsdk.walletusabilitylayer.config.UserAuthMode;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

import app.cvm.CdcvmMode;
import app.cvm.TransactionKind;
import app.cvm.ValueTier;

import payment.PaymentCardKey;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.emv.locality.TransactionInformation;

/**
 * Data manager.
 */
public final class WulDataManager {
    /**
     * Created lazily in getInstance without locking, then kept for the life of the process.
     */
    private static WulDataManager instance = null;

    private WulDataManager() {
    }

    private TransactionPolicy getHvtPolicy() {
        return WulInstanceManager.getInstance().getWalletConfiguration().getHvtPolicy();
    }

    public static WulDataManager getInstance() {
        if (instance == null) {
            instance = new WulDataManager();
        }
        return instance;
    }

    private TransactionPolicy getLvtPolicy() {
        return WulInstanceManager.getInstance().getWalletConfiguration().getLvtPolicy();
    }

    private TransactionPolicy getTransitPolicy() {
        return WulInstanceManager.getInstance().getWalletConfiguration().getTransitPolicy();
    }

    private TransactionPolicy getUnknownPolicy() {
        return WulInstanceManager.getInstance().getWalletConfiguration().getUnknownPolicy();
    }

    public CdcvmMode getCvmModel() {
        return WulInstanceManager.getInstance().getWalletConfiguration().getCvmModel();
    }

    /**
     * Returns null when no fingerprint is stored. A NullPointerException during conversion is
     * logged and also gives null.
     */
    public WalletDekEncryptedData getEncryptedDeviceFingerPrint() {
        WalletDekEncryptedData encryptedFingerprint = null;

        try {
            String fingerprint = WulPreferenceManager.getInstance().getPrefAsString(WulPreferenceManager.Key.DEVICE_FINGERPRINT);
            if (fingerprint != null) {
                encryptedFingerprint = new WalletDekEncryptedData(ByteArray.of(fingerprint).getBytes());
            }
        } catch (NullPointerException e) {
            WLog.e(this, "deviceFingerPrint failed", e);
        }

        return encryptedFingerprint;
    }

    public String[] getHostnames() {
        return WulInstanceManager.getInstance().getWalletConfiguration().getHostnames();
    }

    /**
     * Returns null when the preference is absent; setPaymentInstanceId(null) removes it.
     */
    public byte[] getPaymentInstanceId() {
        String pref = WulPreferenceManager.getInstance().getPrefAsString(WulPreferenceManager.Key.PAYMENT_APP_INSTANCE_ID);
        return (pref != null) ? ByteArray.of(pref).getBytes() : null;
    }

    public byte[] getPaymentProviderId() {
        String pref = WulPreferenceManager.getInstance().getPrefAsString(WulPreferenceManager.Key.PAYMENT_APP_PROVIDER_ID);
        return (pref != null) ? ByteArray.of(pref).getBytes() : null;
    }

    /**
     * Always returns four entries in the order getLvtPolicy, getHvtPolicy, getTransitPolicy,
     * getUnknownPolicy, with no null filtering.
     */
    public ArrayList<TransactionPolicy> getPolicies() {
        ArrayList<TransactionPolicy> policies = new ArrayList<>();
        policies.add(getLvtPolicy());
        policies.add(getHvtPolicy());
        policies.add(getTransitPolicy());
        policies.add(getUnknownPolicy());
        return policies;
    }

    /**
     * The key must be a TransactionInformation, or the cast throws ClassCastException. Transit
     * type wins over value tier, so a TRANSIT key with HIGH_VALUE gets the transit policy. Any
     * tier other than LOW_VALUE or HIGH_VALUE, including null, falls through to the unknown
     * policy.
     */
    public TransactionPolicy getPolicy(PaymentCardKey key) {
        ValueTier range = ((TransactionInformation) key).transactionRange;
        WLog.d(this, "range=" + range);
        TransactionKind type = ((TransactionInformation) key).transactionType;

        if (type == TransactionKind.TRANSIT) {
            return getTransitPolicy();
        } else if (range == ValueTier.LOW_VALUE) {
            return getLvtPolicy();
        } else if (range == ValueTier.HIGH_VALUE) {
            return getHvtPolicy();
        } else {
            return getUnknownPolicy();
        }
    }

    /**
     * The result is in the given unit, floored. For example, with a stored time 90,500 ms ago,
     * SECONDS gives 90500/1000 = 90.5, floored to 90, and MINUTES gives 1. It returns -1 when the
     * stored value is negative or when anything throws. For units finer than a millisecond
     * toMillis(1) is 0, so a positive elapsed time divides to Infinity, which the int cast turns
     * into Integer.MAX_VALUE.
     */
    public int getSecondsSinceLastSuccessfulAuth(TimeUnit unit) {
        int duration = -1;
        try {
            long since = WulPreferenceManager.getInstance().getPrefAsLong(WulPreferenceManager.Key.TRANSACTION_TIME_SINCE_AUTH);
            if (since >= 0) {
                double ms = unit.toMillis(1);
                double elapsed = System.currentTimeMillis() - since;
                WLog.d(this, "ms=" + ms + " duration=" + elapsed);
                duration = (int) Math.floor(elapsed / ms);
            }
        } catch (Exception e) {
            WLog.e(this, "getSecondsSinceLastSuccessfulAuth failed", e);
        }

        return duration;
    }

    public String[] getSslProtocols() {
        return WulInstanceManager.getInstance().getWalletConfiguration().getSslProtocols();
    }

    public int getTransactions() {
        return WulPreferenceManager
                .getInstance()
                .getPrefAsInt(WulPreferenceManager.Key.TRANSACTIONS);
    }

    public UserAuthMode getUserAuthMode() {
        return WulInstanceManager.getInstance().getWalletConfiguration().getUserAuthMode();
    }

    /**
     * Increments the transaction count.
     */
    public void incrementTransactions() {
        WulPreferenceManager
                .getInstance()
                .incrementPref(WulPreferenceManager.Key.TRANSACTIONS);
    }

    public boolean isTransitEnabled() {
        return WulInstanceManager.getInstance().getWalletConfiguration().isTransitEnabled();
    }

    /**
     * Null removes the preference, so getEncryptedDeviceFingerPrint returns null afterwards.
     */
    public void setEncryptedDeviceFingerprint(WalletDekEncryptedData deviceFingerprint) {
        if (deviceFingerprint != null) {
            byte[] encryptedData = deviceFingerprint.getEncryptedData();
            String fingerprint = ByteArray.of(encryptedData).toHexString();
            WulPreferenceManager.getInstance().setPrefAsString(WulPreferenceManager.Key.DEVICE_FINGERPRINT, fingerprint);
        } else {
            WulPreferenceManager.getInstance().remove(WulPreferenceManager.Key.DEVICE_FINGERPRINT);
        }
    }

    /**
     * Null removes the stored id rather than storing an empty value.
     */
    public void setPaymentInstanceId(byte[] paymentInstanceId) {
        if (paymentInstanceId != null) {
            String pref = ByteArray.of(paymentInstanceId).toHexString();
            WulPreferenceManager.getInstance().setPrefAsString(WulPreferenceManager.Key.PAYMENT_APP_INSTANCE_ID, pref);
        } else {
            WulPreferenceManager.getInstance().remove(WulPreferenceManager.Key.PAYMENT_APP_INSTANCE_ID);
        }
    }

    public void setPaymentProviderId(byte[] paymentProviderId) {
        if (paymentProviderId != null) {
            String pref = ByteArray.of(paymentProviderId).toHexString();
            WulPreferenceManager.getInstance().setPrefAsString(WulPreferenceManager.Key.PAYMENT_APP_PROVIDER_ID, pref);
        } else {
            WulPreferenceManager.getInstance().remove(WulPreferenceManager.Key.PAYMENT_APP_PROVIDER_ID);
        }
    }

    /**
     * Set the time of last successful AUTH to now.
     */
    public void updateTimeOfLastSuccessfulAuth() {
        // Stores wall-clock milliseconds. getSecondsSinceLastSuccessfulAuth subtracts this from
        // the current clock, so a clock change shifts the result.
        WulPreferenceManager.getInstance()
                .setPrefAsLong(WulPreferenceManager.Key.TRANSACTION_TIME_SINCE_AUTH, System.currentTimeMillis());
    }
}
