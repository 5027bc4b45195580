package com.sylatix.mpsdk.walletusabilitylayer.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylatix.mpsdk.walletusabilitylayer.exception.IllegalWalletConfigurationException;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulPreferenceManager;

import java.util.Locale;

/**
 * Counts transactions per tag.
 * <p>
 * e.g.
 * <ul>
 * <li>the number of transactions since the device was last unlocked.
 * <li>the number of transactions since the last successful authentication was performed.
 * </ul>
 * <p>
 * These counters are stored, per tag, in SharedPreferences.
 */
public class TransactionCounter {

    /**
     * Key prefixes; the formatted tag is appended, so a tag of "lvt" yields
     * TRANSACTIONS_SINCE_UNLOCK_LVT and TRANSACTION_SINCE_AUTH_LVT. Tags that format to the same
     * text share stored counts.
     */
    private static final String UNLOCK_COUNTER_NAME = "TRANSACTIONS_SINCE_UNLOCK_";
    private static final String AUTH_COUNTER_NAME = "TRANSACTION_SINCE_AUTH_";

    private final String mUnlockCounterName;
    private final String mAuthCounterName;

    /**
     * Creates an instance of the TransactionCounter for the purposes of counting per tag.
     *
     * @param tag
     *         the specified tag. May only contain alphanumeric or underscore characters.
     */
    public TransactionCounter(final String tag) {
        String formattedTag;
        /*
         * Transaction tag can only have alphanumeric or underscore characters
         */
        if (tag != null && tag.length() > 0) {
            // Strips every non-word character, e.g. "hvt-1" becomes "hvt1"; a tag made only of
            // such characters ends up empty and is rejected below.
            formattedTag = tag.replaceAll("[^\\w\\d_]", "");
            formattedTag = formattedTag.toUpperCase(Locale.getDefault());
        } else {
            formattedTag = tag;
        }
        // A null tag, an empty tag, or one emptied by the stripping above all throw here.
        if (formattedTag == null || formattedTag.length() == 0) {
            throw new IllegalWalletConfigurationException(
                    "TransactionCounter tags can only contain alphanumeric or underscore characters");
        }

        mUnlockCounterName = UNLOCK_COUNTER_NAME + formattedTag;
        mAuthCounterName = AUTH_COUNTER_NAME + formattedTag;
    }

    /**
     * Gets the number of transactions since last successful authentication.
     *
     * @return the number of transactions since last successful authentication, or 0 if none is stored.
     */
    public int getNumberOfTransactionsSinceLastSuccessfulAuth() {
        return WulPreferenceManager.getPrefs().getInt(mAuthCounterName, 0);
    }

    /**
     * Gets the number of transactions since last device unlock.
     *
     * @return the number of transactions since last device unlock, or 0 if none is stored.
     */
    public int getNumberOfTransactionsSinceLastUnlock() {
        return WulPreferenceManager.getPrefs().getInt(mUnlockCounterName, 0);
    }

    /**
     * Increments the number of transactions since last successful authentication.
     */
    public void incrementNumberOfTransactionSinceLastSuccessfulAuth() {
        // Read then write: a stored -1 becomes 0, and a missing key reads as 0 and becomes 1.
        WulPreferenceManager.getPrefs().edit()
                .putInt(mAuthCounterName, getNumberOfTransactionsSinceLastSuccessfulAuth() + 1).commit();
    }

    /**
     * Increments the number of transactions since last device unlock.
     */
    public void incrementNumberOfTransactionSinceLastUnlock() {
        WulPreferenceManager.getPrefs().edit()
                .putInt(mUnlockCounterName, getNumberOfTransactionsSinceLastUnlock() + 1).commit();
    }

    /**
     * Initializes the TransactionCounter instance. If no counters are stored yet, both are set to -1.
     *
     * @param context
     *         the specified Android Context.
     */
    public void init(final Context context) {

        // Prepares the preference manager from the context before the preferences are read.
        WulPreferenceManager.init(context);
        SharedPreferences prefs = WulPreferenceManager.getPrefs();
        WLog.d(this, "Counter: " + mUnlockCounterName + " / " + mAuthCounterName);

        // Only the unlock key is tested. Both keys are written together here, so an existing
        // unlock key leaves the auth count as stored, or reading as 0 if absent.
        if (!prefs.contains(mUnlockCounterName)) {
            prefs.edit().putInt(mUnlockCounterName, -1).putInt(mAuthCounterName, -1).commit();
        }

    }

    /**
     * Resets the number of transactions since last successful authentication to the specified value.
     *
     * @param count
     *         the specified new count.
     */
    public void resetNumberOfTransactionSinceLastSuccessfulAuth(final int count) {
        WulPreferenceManager.getPrefs().edit().putInt(mAuthCounterName, count).commit();
    }

    /**
     * Resets the number of transactions since last device unlock to the specified value.
     *
     * @param count
     *         the specified new count.
     */
    public void resetNumberOfTransactionSinceLastUnlock(final int count) {
        WulPreferenceManager.getPrefs().edit().putInt(mUnlockCounterName, count).commit();
    }

}
