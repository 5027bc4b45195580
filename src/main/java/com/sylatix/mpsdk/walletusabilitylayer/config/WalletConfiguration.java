package com.sylatix.mpsdk.walletusabilitylayer.config;

import android.content.Context;

import com.sylatix.mpsdk.componentinterface.crypto.McbpCryptoServices;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.walletusabilitylayer.exception.IllegalWalletConfigurationException;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

import app.cvm.CdcvmMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds information about the Wallet configuration. It is built using a Builder. It uses the builder pattern (usually
 * preferred in Android when it comes to extendable configuration objects)
 */
public final class WalletConfiguration {

    // Transaction Policies.
    private TransactionPolicy mLvtPolicy;
    private TransactionPolicy mHvtPolicy;
    private TransactionPolicy mTransitPolicy;
    private TransactionPolicy mUnknownPolicy;

    // Optional overriding of the hostname to carry out certificate pinning.
    private String[] mHostnames = new String[] {
            "services.wallet.example",
            "stl.services.wallet.example",
            "ksc.services.wallet.example",
            "ws.wallet.example",
            "www.wallet.example"
    };

    // Optional overriding of the wallet's certificate for remote management that is needed to pin the certificate, in
    // HEXADECIMAL format.
    private String mCertificateForPinning;

    // Optional overriding of the SSL protocols supported for HTTPS communication.
    private String[] mSslProtocols = new String[] {
            "TLSv1.2"
    };

    // Optional overriding of the HTTP timeout in seconds (default 30)
    private int mTimeoutSeconds = 30;

    // Optional overriding of the threshold for replenishment of credentials (default 3). Number of available digital
    // secure cards for a particular payment application, when it falls below this, will trigger a credentials
    // replenishment request
    private int mCredentialsReplenishmentThreshold = 3;

    // Optional overriding of the TransactionConsentType.
    private TransactionConsentType mTransactionConsentType = TransactionConsentType.DEVICE_SCREEN_UNLOCK;

    // Mandatory elements that need to be overridden.
    private McbpCryptoServices mMcbpCryptoServices;

    /**
     * Mandatory: build() throws if this is still null.
     */
    private UserAuthMode mUserAuthMode;

    /**
     * Mandatory: build() throws if this is still null. Which values are accepted depends on
     * mUserAuthMode.
     */
    private CdcvmMode mCvmModel;

    public String getCertificateForPinning() {
        return mCertificateForPinning;
    }

    public int getCredentialsReplenishmentThreshold() {
        return mCredentialsReplenishmentThreshold;
    }

    public CdcvmMode getCvmModel() {
        return mCvmModel;
    }

    public String[] getHostnames() {
        return mHostnames;
    }

    public TransactionPolicy getHvtPolicy() {
        return mHvtPolicy;
    }

    public TransactionPolicy getLvtPolicy() {
        return mLvtPolicy;
    }

    public McbpCryptoServices getMcbpCryptoServices() {
        return mMcbpCryptoServices;
    }

    /**
     * Gets the configured TransactionPolicy for the specified TransactionPolicy.Type.
     *
     * @param type the TransactionPolicy.Type type
     * @return the TransactionPolicy
     * @throws IllegalWalletConfigurationException if wrong type is specified
     */
    public TransactionPolicy getPolicy(final TransactionPolicy.Type type) {
        // Comparison is by identity, so a null type matches no branch and falls through to the
        // exception rather than returning a policy.
        if (type == TransactionPolicy.Type.LVT) {
            return mLvtPolicy;
        } else if (type == TransactionPolicy.Type.HVT) {
            return mHvtPolicy;
        } else if (type == TransactionPolicy.Type.TRANSIT) {
            return mTransitPolicy;
        } else if (type == TransactionPolicy.Type.UNKNOWN) {
            return mUnknownPolicy;
        }

        // invalid or unknown TransactionPolicy.Type specified
        throw new IllegalWalletConfigurationException("Unknown TransactionPolicy.Type specified for getPolicy(): "
                + type);
    }

    public String[] getSslProtocols() {
        return mSslProtocols;
    }

    public int getTimeoutSeconds() {
        return mTimeoutSeconds;
    }

    public TransactionConsentType getTransactionConsentType() {
        return mTransactionConsentType;
    }

    public TransactionPolicy getTransitPolicy() {
        return mTransitPolicy;
    }

    public TransactionPolicy getUnknownPolicy() {
        return mUnknownPolicy;
    }

    public UserAuthMode getUserAuthMode() {
        return mUserAuthMode;
    }

    /**
     * Returns true if Transit is enabled in the configuration.
     * @return true if enabled in policy, otherwise false
     */
    public boolean isTransitEnabled() {

        // we need either defer to server or allow
        return mTransitPolicy.isDeferToMastercard() || mTransitPolicy.areTransactionsAllowed();
    }

    @Override
    public String toString() {
        // The full field dump goes only to WLog. The returned string is just the class's simple
        // name, so callers never see the configuration values in the result.
        WLog.d(this, "WalletConfiguration {\n"
                + "  userAuthMode=" + mUserAuthMode.name() + "\n"
                + "  cdCvmModel=" + mCvmModel.name() + "\n"
                + "  lvtPolicy=" + mLvtPolicy.toString() + "\n"
                + "  hvtPolicy=" + mHvtPolicy.toString() + "\n"
                + "  transitPolicy=" + mTransitPolicy.toString() + "\n"
                + "  unknownPolicy=" + mUnknownPolicy.toString() + "\n"
                + "  mCertificateForPinning=" + mCertificateForPinning + "\n"
                + "  sslProtocols=" + Arrays.toString(mSslProtocols) + "\n"
                + "  timeoutSeconds=" + mTimeoutSeconds + "\n"
                + "}");
        return WalletConfiguration.class.getSimpleName();
    }

    private WalletConfiguration() {}

    /**
     * A WalletConfiguration.Builder can be used to build an immutable WalletConfiguration instance, providing all the
     * required settings to the builder and then building the object.
     */
    public static class Builder {

        WalletConfiguration mConfiguration;
        /**
         * This is set to null at the end of build(), after the transaction counters have been
         * initialised with it.
         */
        Context mContext;

        /**
         * Creates a new WalletConfiguration.Builder for building an immutable WalletConfiguration.
         *
         * @param context The application Context
         */
        public Builder(final Context context) {
            // The application Context is kept rather than the caller's Context, so the builder
            // does not hold on to an Activity.
            mContext = context.getApplicationContext();

            mConfiguration = new WalletConfiguration();
            // Logging is initialised here so that the WLog calls in build() have a logger to write
            // to.
            WLog.init(mContext, "WUL");
        }

        /**
         * Checks if the auth policy counter properties defined by the specified list of policies have been set (i.e. if
         * they have a value other than 0). Used to determine if the developer has configured transaction counter limits.
         *
         * @param policies the list of policies
         * @return true if at least one a counter auth policy contains a configuration value, otherwise false
         */
        private boolean haveAuthPolicyCountersBeenSet(final ArrayList<TransactionPolicy> policies) {
            // Only the auth count and the seconds are checked, and any non-zero value (including
            // negative) counts as set. For example, a policy with unlock count 5 and both of the
            // other values at 0 gives false here but true in havePolicyCountersBeenSet.
            boolean result = false;
            for (final TransactionPolicy policy : policies) {
                if (policy.getNumberOfTransactionsAllowedBeforeAuth() != 0
                        || policy.getSecondsAllowedSinceLastAuth() != 0) {
                    result = true;
                    break;
                }
            }

            return result;
        }

        /**
         * Checks if the policy counter properties defined by the specified list of policies have been set (i.e. if they
         * have a value other than 0). Used to determine if the developer has configured transaction counter limits.
         *
         * @param policies the list of policies
         * @return true if at least one a counter policy contains a configuration value, otherwise false
         */
        private boolean havePolicyCountersBeenSet(final ArrayList<TransactionPolicy> policies) {
            // This checks all three counter values, so a non-zero unlock count alone is enough to
            // return true.
            boolean result = false;
            for (final TransactionPolicy policy : policies) {
                if (policy.getNumberOfTransactionsAllowedBeforeUnlock() != 0
                        || policy.getNumberOfTransactionsAllowedBeforeAuth() != 0
                        || policy.getSecondsAllowedSinceLastAuth() != 0) {
                    result = true;
                    break;
                }
            }

            return result;
        }

        /**
         * Checks whether the unlock count specified in a Transaction Policy
         * is greater than its auth count.
         *
         * @param policies a list of Transaction Policy objects
         * @return true if for any policy the unlock count is greater than the auth count, otherwise false
         *
         * Note that an unlock count of Integer.MAX_VALUE also counts as greater.
         */
        private boolean isUnlockPolicyGreaterThanAuthPolicy(final ArrayList<TransactionPolicy> policies) {

            for (TransactionPolicy policy : policies) {

                if (!policy.isUnlockCountPolicySet()) {
                    // if unlock count not used
                    continue;
                }

                if (policy.getNumberOfTransactionsAllowedBeforeAuth() < 0) {
                    // if auth count not being used
                    continue;
                }
                
                if ((policy.getNumberOfTransactionsAllowedBeforeUnlock()
                        > policy.getNumberOfTransactionsAllowedBeforeAuth())
                        || policy.getNumberOfTransactionsAllowedBeforeUnlock() == Integer.MAX_VALUE) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Builds the immutable WalletConfiguration object.
         *
         * @return an immutable WalletConfiguration object
         */
        public WalletConfiguration build() {
            WLog.d(this, "**** build");

            // The list may still hold nulls at this point. It is only iterated after the null
            // checks below have passed.
            final ArrayList<TransactionPolicy> policies = new ArrayList<>();
            policies.add(mConfiguration.mLvtPolicy);
            policies.add(mConfiguration.mHvtPolicy);
            policies.add(mConfiguration.mTransitPolicy);
            policies.add(mConfiguration.mUnknownPolicy);

            // Mandatory elements.
            if (mConfiguration.mMcbpCryptoServices == null) {
                throw new IllegalWalletConfigurationException(
                        "You must supply your own implementation of McbpCryptoServices");
            }
            if (mConfiguration.mUserAuthMode == null) {
                throw new IllegalWalletConfigurationException("You must specify an UserAuthMode");
            }
            if (mConfiguration.mCvmModel == null) {
                throw new IllegalWalletConfigurationException("You must specify a CdCvmModel");
            }
            if (mConfiguration.mLvtPolicy == null || mConfiguration.mHvtPolicy == null
                    || mConfiguration.mTransitPolicy == null || mConfiguration.mUnknownPolicy == null) {
                throw new IllegalWalletConfigurationException("You must supply all required Transaction Policies "
                        + "(LVT, HVT, TRANSIT and UNKNOWN).");
            }

            if (mConfiguration.mLvtPolicy.getTransactionCounter() == null
                    || mConfiguration.mHvtPolicy.getTransactionCounter() == null
                    || mConfiguration.mTransitPolicy.getTransactionCounter() == null
                    || mConfiguration.mUnknownPolicy.getTransactionCounter() == null) {

                throw new IllegalWalletConfigurationException("TransactionCounter instances cannot be null");
            }

            // initialise transaction counters
            for (final TransactionPolicy policy : policies) {
                // This has to run while mContext is still set, because mContext is cleared before
                // build() returns.
                policy.getTransactionCounter().init(mContext);
            }

            // Valid combinations.
            if (mConfiguration.mUserAuthMode == UserAuthMode.WALLET_PIN) {

                if (mConfiguration.mCvmModel == CdcvmMode.CDCVM_ALWAYS && havePolicyCountersBeenSet(policies)) {

                    throw new IllegalWalletConfigurationException("Wallet PIN wallets cannot "
                            + "use TransactionPolicy transaction count parameters");

                } else if (mConfiguration.mCvmModel == CdcvmMode.CARD_LIKE
                        && haveAuthPolicyCountersBeenSet(policies)) {

                    throw new IllegalWalletConfigurationException("Wallet PIN wallets with "
                            + "CdCvmModel.CARD_LIKE cannot use TransactionPolicy counters for number of "
                            + "transactions or seconds allowed");
                }
            }

            // CARD_PIN is accepted only with CDCVM_ALWAYS and with every counter value at 0.
            if (mConfiguration.mUserAuthMode == UserAuthMode.CARD_PIN) {

                // card pin should always use cdcvm
                if (mConfiguration.mCvmModel != CdcvmMode.CDCVM_ALWAYS) {
                    throw new IllegalWalletConfigurationException("Card PIN wallets can only use "
                            + "CdCvmModel.CDCVM_ALWAYS");
                // Card pin should not use counters since the premise is that user always needs to authenticate to the
                // card
                } else if (havePolicyCountersBeenSet(policies)) {
                    throw new IllegalWalletConfigurationException("Card PIN wallets cannot use "
                            + "TransactionPolicy transaction count parameters");
                }
            }

            // NONE is accepted only with CARD_LIKE. The unlock count may be set, but the auth
            // count and seconds must be 0.
            if (mConfiguration.mUserAuthMode == UserAuthMode.NONE) {
                // card like should be used with no WALLET/CARD pin - this is the no pin.
                if (mConfiguration.mCvmModel != CdcvmMode.CARD_LIKE) {
                    throw new IllegalWalletConfigurationException("UserAuthMode.NONE must be used with "
                            + "CdCvmModel.CARD_LIKE");
                // since there's no authentication of the wallet or card using counters / auth policy is not supported
                } else if (haveAuthPolicyCountersBeenSet(policies)) {
                    throw new IllegalWalletConfigurationException("UserAuthMode.NONE wallets "
                            + "cannot use TransactionPolicy counters for number of transactions or "
                            + "seconds allowed");
                }
            }

            // check that at least one of LVT, HVT or Transit is allowing txns
            if (!(mConfiguration.getLvtPolicy().areTransactionsAllowed()
                    || mConfiguration.getLvtPolicy().isDeferToMastercard()
                    || mConfiguration.getHvtPolicy().areTransactionsAllowed()
                    || mConfiguration.getHvtPolicy().isDeferToMastercard()
                    || mConfiguration.getTransitPolicy().areTransactionsAllowed()
                    || mConfiguration.getTransitPolicy().isDeferToMastercard())) {

                throw new IllegalWalletConfigurationException("You must supply at least one "
                        + "TransactionPolicy (LVT, HVT or Transit) where transactions are permitted.");
            }

            // release the Context reference
            mContext = null;

            WLog.d(this, "#### build");
            return mConfiguration;
        }

        /**
         * Sets the certificate to pin, stored in hexadecimal format. Use this with caution!
         *
         * @param certificateForPinning the certificate for remote management
         * @return a reference to this object to build the WalletConfiguration.
         */
        public Builder usingOptionalCertificateForPinning(final byte[] certificateForPinning) {
            // The bytes are converted to hex when this is called, so only the hex string is kept
            // in the configuration.
            mConfiguration.mCertificateForPinning = Utils.fromByteArrayToHexString(certificateForPinning);

            return this;
        }

        /**
         * Set a custom threshold for credentials replenishment.
         *
         * @param threshold the threshold for credentials replenishment
         * @return a reference to this object to build the WalletConfiguration.
         */
        public Builder usingOptionalCredentialsReplenishmentThreshold(final int threshold) {
            // This value is not range-checked here. It is compared with a strict less-than by the
            // replenishment policy.
            mConfiguration.mCredentialsReplenishmentThreshold = threshold;

            return this;
        }

        /**
         * Host names, added to the default ones, against which we will carry out certificate pinning.
         * It is optional.
         *
         * @param hostnames the host names
         * @return a reference to this object to build the WalletConfiguration.
         */
        public Builder usingOptionalHostnames(final String... hostnames) {
            // A null or empty argument leaves the list unchanged. Each call appends to the list,
            // and duplicates are not removed.
            if (hostnames != null && hostnames.length > 0) {
                // Extend the current list of host names with the new values.
                int i;

                // New size = current + added. For example, 5 defaults plus 2 new names gives 7,
                // and the new names go to indices 5 and 6.
                i = mConfiguration.mHostnames.length + hostnames.length;
                mConfiguration.mHostnames = Arrays.copyOf(mConfiguration.mHostnames, i);

                for (i = 0; i < hostnames.length; i++) {
                    // mHostnames already has the new length here, so length - hostnames.length is
                    // the index of the first appended slot.
                    mConfiguration.mHostnames[mConfiguration.mHostnames.length - hostnames.length + i] = hostnames[i];
                }
            }

            return this;
        }

        /**
         * Sets a custom HTTP timeout.
         *
         * @param seconds the number of seconds before a read times out. Default is 30 sec.
         * @return a reference to this object to build the WalletConfiguration.
         */
        public Builder usingOptionalHttpTimeoutSeconds(final int seconds) {
            mConfiguration.mTimeoutSeconds = seconds;

            return this;
        }

        /**
         * The preferred SSL protocols to be supported. This is optional: declaring
         * this sets the preference. The default is "TLSv1.2".
         *
         * @param sslProtocols the supported SSL protocols
         * @return a reference to this object to build the WalletConfiguration.
         */
        public Builder usingOptionalSslProtocols(final String... sslProtocols) {
            // Unlike the host names, this replaces the default "TLSv1.2" list entirely instead of
            // extending it.
            mConfiguration.mSslProtocols = sslProtocols;

            return this;
        }

        /**
         * Specify the TransactionConsentType for the wallet.
         *
         * @param transactionConsentType the transaction consent type
         * @return a reference to this object to build the WalletConfiguration.
         */
        public Builder usingOptionalTransactionConsentType(final TransactionConsentType transactionConsentType) {
            mConfiguration.mTransactionConsentType = transactionConsentType;

            return this;
        }

        /**
         * The crypto engine implementation.
         *
         * @param engine the McbpCryptoServices crypto engine
         * @return a reference to this object to build the WalletConfiguration
         */
        public Builder withCryptoEngine(final McbpCryptoServices engine) {
            mConfiguration.mMcbpCryptoServices = engine;

            return this;
        }

        /**
         * The CDCVM model.
         *
         * Mandatory.
         *
         * @param cvmModel CdCvmModel
         * @return a reference to this object so the configuration can be built
         */
        public Builder withCvmModel(final CdcvmMode cvmModel) {
            mConfiguration.mCvmModel = cvmModel;

            return this;
        }

        /**
         * Sets the transaction policy for the policy's type.
         *
         * @param policy the transaction policy for transactions permitted/declined by the wallet
         * @return a reference to this object so the configuration can be built
         */
        public Builder withPolicy(final TransactionPolicy policy) {

            // A null policy throws a NullPointerException here. A second policy of the same type
            // replaces the first.
            switch (policy.getType()) {
                case LVT:
                    mConfiguration.mLvtPolicy = policy;
                    break;
                case HVT:
                    mConfiguration.mHvtPolicy = policy;
                    break;
                case TRANSIT:
                    mConfiguration.mTransitPolicy = policy;
                    break;
                case UNKNOWN:
                    mConfiguration.mUnknownPolicy = policy;
                    break;
            }

            return this;
        }

        /**
         * The User authentication mode.
         *
         * Mandatory.
         *
         * @param userAuthMode UserAuthMode
         * @return a reference to this object to build the WalletConfiguration.
         */
        public Builder withUserAuthMode(final UserAuthMode userAuthMode) {
            mConfiguration.mUserAuthMode = userAuthMode;

            return this;
        }
    }
}
