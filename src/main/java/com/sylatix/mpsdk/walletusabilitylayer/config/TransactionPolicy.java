package com.sylatix.mpsdk.walletusabilitylayer.config;

import android.content.Context;

import com.sylatix.mpsdk.walletusabilitylayer.exception.IllegalWalletConfigurationException;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulDataManager;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.TransactionResult;
import com.sylatix.mpsdk.walletusabilitylayer.util.Device;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Defines a transaction policy for a transaction type: whether transactions are allowed and how many transactions or
 * seconds are permitted before unlock or authentication is required.
 */
public final class TransactionPolicy {

    /**
     * Whether to defer to Mastercard for transaction advice.
     */
    private boolean deferToMastercard;
    /**
     * The constraint fields used when not deferring to Mastercard.
     */
    private boolean allowTransactions;
    /**
     * All three limits default to 0. Until they are set, the count and duration checks fail for
     * every non-negative value, and the unlock check fails while the screen is locked.
     */
    private int numberOfTransactionsAllowedBeforeUnlock;
    private int numberOfTransactionsAllowedBeforeAuth;
    private int secondsAllowedSinceLastAuth;
    /**
     * Set true by the matching setter and copied by copyOf. The check methods never read these
     * flags, so a caller decides whether each check applies.
     */
    private boolean secondsAllowedIsSet;
    private boolean transactionCountIsSet;
    private boolean unlockIsSet;
    private TransactionCounter transactionCounter;
    private final Type type;

    /**
     * Creates new instance of TransactionPolicy.
     *
     * @param type
     *         the specified transaction policy type.
     */
    public TransactionPolicy(final Type type) {
        this.type = type;
        // The counter's tag is the type name, so every policy of one type reads and writes the
        // same stored counts.
        this.transactionCounter = new TransactionCounter(type.name());
    }

    /**
     * Sets the flag to indicate whether the transaction duration policy is set or not.
     *
     * @param set
     *         the specified flag.
     */
    private void setIsSecondsAllowedPolicySet(boolean set) {
        secondsAllowedIsSet = set;
    }

    /**
     * Sets the flag to indicate whether the transaction count policy is set or not.
     *
     * @param set
     *         the specified flag.
     */
    private void setIsTransactionCountPolicySet(boolean set) {
        transactionCountIsSet = set;
    }

    /**
     * Sets the flag to indicate whether the transaction unlock count policy is set or not.
     *
     * @param set
     *         the specified flag.
     */
    private void setIsUnlockPolicySet(boolean set) {
        unlockIsSet = set;
    }

    /**
     * Updates the transaction counters after a transaction.
     * <ul>
     * <li>For a completed transaction, the auth counters of all policies are reset if auth was performed, otherwise
     * the auth counter of the given policy is incremented.
     * <li>The unlock counters of all policies are reset if {@code isTransactionOfType} is false, otherwise the unlock
     * counter of the given policy is incremented.
     * <li>The total transaction count is incremented.
     * </ul>
     *
     * @param transactionResult
     *         the specified transaction result.
     * @param dayState
     *         the specified policy.
     * @param isAuthPerformedByWallet
     *         whether auth was performed by the user.
     * @param isTransactionOfType
     *         whether the unlock counter is incremented rather than reset.
     */
    public static void updateTransactionCounters(final TransactionResult transactionResult,
                                                 final TransactionPolicy dayState, final boolean isAuthPerformedByWallet,
                                                 final boolean isTransactionOfType) {
        WLog.d("TransactionPolicy", "**** updateTransactionCounters");
        WulDataManager dataManager = WulDataManager.getInstance();
        TransactionCounter transactionCounter = dayState.getTransactionCounter();
        ArrayList<TransactionPolicy> policies = WulDataManager.getInstance().getPolicies();

        // update transaction authentication counters...
        if (transactionResult == TransactionResult.COMPLETED) {
            WLog.d("TransactionPolicy", "Updating authentication counters: authPerformedByUser="
                    + isAuthPerformedByWallet);
            if (isAuthPerformedByWallet) {
                WLog.d("TransactionPolicy", "- auth counter reset in all policies (auth was performed by user)");
                // Recording the time restarts the duration check. One authentication clears the
                // auth count of every policy, not just this type.
                dataManager.updateTimeOfLastSuccessfulAuth();
                for (TransactionPolicy policy : policies) {
                    policy.getTransactionCounter().resetNumberOfTransactionSinceLastSuccessfulAuth(0);
                }
            } else {
                WLog.d("TransactionPolicy", "- auth counter incremented (no auth was performed by user)");
                // Only dayState's counter is incremented; policies of other types keep their
                // counts.
                transactionCounter.incrementNumberOfTransactionSinceLastSuccessfulAuth();
            }
        }
        // update transaction unlock counters...
        if (!isTransactionOfType) {
            WLog.d("TransactionPolicy", "- unlock transaction count reset in all policies");
            for (TransactionPolicy policy : policies) {
                policy.getTransactionCounter().resetNumberOfTransactionSinceLastUnlock(0);
            }
        } else {
            WLog.d("TransactionPolicy", "- unlock transaction count incremented");
            transactionCounter.incrementNumberOfTransactionSinceLastUnlock();
        }

        // update total transaction counter...
        WLog.d("TransactionPolicy", "- total transaction count incremented");
        dataManager.incrementTransactions();

        WLog.d("TransactionPolicy", "#### updateTransactionCounters");
    }

    /**
     * Sets the flag to indicate whether transactions are allowed or not.
     *
     * @param allow
     *         the specified value.
     *
     * @return current TransactionPolicy instance.
     */
    public TransactionPolicy allowTransactions(final boolean allow) {

        // Like the other constraint setters, this throws while deferring. Calling
        // deferToMastercard(true) afterwards keeps the values already set.
        if (deferToMastercard) {
            throw new IllegalWalletConfigurationException("allowTransactions not permitted with deferToMastercard(true)");
        }

        allowTransactions = allow;
        return this;
    }

    /**
     * Checks if transactions are allowed.
     *
     * @return {@code TRUE} if transactions are allowed, {@code FALSE} otherwise.
     */
    public boolean areTransactionsAllowed() {
        return allowTransactions;
    }

    /**
     * Checks whether the transaction count policy is passed or not.
     * <p>
     * If numberOfTransactionsAllowedBeforeAuth is set to INFINITE then the count limit is ignored.
     *
     * @return {@code TRUE} if the transaction count policy has passed, {@code FALSE}, otherwise.
     */
    public boolean checkTransactionCountPolicy() {

        int transactionsSinceAuth = transactionCounter.getNumberOfTransactionsSinceLastSuccessfulAuth();
        WLog.d(this, "**** checkTransactionCountPolicy transactionsSinceAuth=" + transactionsSinceAuth
                + " permitted=" + numberOfTransactionsAllowedBeforeAuth);

        // A negative count, such as the -1 written by init or initCounters, always fails. With a
        // limit of 3, counts 0 to 2 pass and 3 fails; a limit of 0 fails every count.
        if (transactionsSinceAuth >= 0
                && (transactionsSinceAuth < numberOfTransactionsAllowedBeforeAuth
                || numberOfTransactionsAllowedBeforeAuth == INFINITE)) {

            WLog.d(this, type.name() + " Transaction Count Policy: passed");
            return true;

        } else {

            WLog.d(this, type.name() + " Transaction Count Policy: not passed");
            return false;
        }

    }

    /**
     * Checks whether the transaction duration policy is passed or not.
     * <p>
     * If secondsAllowedSinceLastAuth is set to INFINITE then the time limit is ignored.
     *
     * @return {@code TRUE} if the transaction duration policy has passed, {@code FALSE}, otherwise.
     */
    public boolean checkTransactionDurationPolicy() {

        int secondsSinceAuth = WulDataManager.getInstance().getSecondsSinceLastSuccessfulAuth(TimeUnit.SECONDS);
        WLog.d(this, "**** checkTransactionDurationPolicy: secondsSinceAuth=" + secondsSinceAuth
                + " permitted=" + secondsAllowedSinceLastAuth);

        // Negative values fail. With 300 allowed seconds, 299 passes and 300 fails; INFINITE
        // passes any non-negative value.
        if (secondsSinceAuth >= 0
                && (secondsSinceAuth < secondsAllowedSinceLastAuth || secondsAllowedSinceLastAuth == INFINITE)) {

            WLog.d(this, type.name() + " Transaction Duration Policy: passed");
            return true;

        } else {

            WLog.d(this, type.name() + " Transaction Duration Policy: not passed");
            return false;
        }
    }

    /**
     * Checks whether the number of transactions since the last unlock is within the unlock policy.
     * <p>
     * If the screen is not locked, the policy always passes.
     *
     * @param context
     *         the specified Android Context.
     *
     * @return {@code TRUE}, if the transaction count is NOT exceeded, {@code FALSE}, otherwise.
     */
    public boolean checkTransactionUnlockPolicy(final Context context) {

        int transactionsSinceUnlock = transactionCounter.getNumberOfTransactionsSinceLastUnlock();
        WLog.d(this, "**** checkTransactionUnlockPolicy transactionsSinceUnlock=" + transactionsSinceUnlock
                + " permitted=" + numberOfTransactionsAllowedBeforeUnlock);

        boolean decision;

        // An unlocked screen passes without reading the limit, and the counter is not reset here.
        if (!Device.isScreenLocked(context)) {
            // screen is not locked, so transactions are always allowed.
            decision = true;
        } else {
            // Only reached with the screen locked; the initial -1 then fails regardless of the
            // limit, including INFINITE.
            if (transactionsSinceUnlock < 0) {
                // counter is still at its initial value.
                decision = false;
            } else {
                // With a limit of 2, counts 0 and 1 pass and 2 fails.
                decision = transactionsSinceUnlock < numberOfTransactionsAllowedBeforeUnlock ||
                        (numberOfTransactionsAllowedBeforeUnlock == INFINITE);
            }
        }

        if (decision) {
            WLog.d(this, "Transaction Unlock Policy: passed");
        } else {
            WLog.d(this, "Transaction Unlock Policy: not passed");
        }
        return decision;
    }

    /**
     * Creates a policy of this policy's type with the values of the specified policy.
     *
     * @param policy
     *         the specified policy.
     *
     * @return new instance of TransactionPolicy holding a copy of the specified policy's values.
     */
    public TransactionPolicy copyOf(final TransactionPolicy policy) {
        // The new policy takes this policy's type, not the argument's; only the values come from
        // the argument.
        TransactionPolicy state = new TransactionPolicy(getType());
        // Copied first because the setters below throw while deferring. A deferring source
        // therefore yields a copy with default limits and a fresh counter of this type.
        state.deferToMastercard(policy.isDeferToMastercard());

        if (!state.isDeferToMastercard()) {
            state.allowTransactions(policy.areTransactionsAllowed());
            state.numberOfTransactionsAllowedBeforeUnlock(policy.getNumberOfTransactionsAllowedBeforeUnlock());
            state.numberOfTransactionsAllowedBeforeAuth(policy.getNumberOfTransactionsAllowedBeforeAuth());
            state.secondsAllowedSinceLastAuth(policy.getSecondsAllowedSinceLastAuth());
            // The setters above mark every flag true, so the source's flags are written after them
            // to restore any that were false.
            state.setIsUnlockPolicySet(policy.isUnlockCountPolicySet());
            state.setIsTransactionCountPolicySet(policy.isTransactionCountPolicySet());
            state.setIsSecondsAllowedPolicySet(policy.isSecondsAllowedPolicySet());
            // The counter object is shared with the source, not duplicated.
            state.withTransactionCounter(policy.getTransactionCounter());
        }

        return state;

    }

    /**
     * Sets the flag to indicate whether to defer to Mastercard or not.
     *
     * @param defer
     *         the specified value.
     *
     * @return current TransactionPolicy instance.
     */
    public TransactionPolicy deferToMastercard(final boolean defer) {
        // Does not clear limits already set. While true, every constraint setter, including
        // withTransactionCounter, throws.
        deferToMastercard = defer;
        return this;
    }

    /**
     * Gets the number of allowed transactions before authentication.
     *
     * @return the number of allowed transactions before authentication.
     */
    public int getNumberOfTransactionsAllowedBeforeAuth() {
        return numberOfTransactionsAllowedBeforeAuth;
    }

    /**
     * Gets the number of allowed transaction before unlock.
     *
     * @return the number of allowed transaction before unlock.
     */
    public int getNumberOfTransactionsAllowedBeforeUnlock() {
        return numberOfTransactionsAllowedBeforeUnlock;
    }

    /**
     * Gets the number of allowed seconds since the last auth.
     *
     * @return the number of allowed seconds since the last auth.
     */
    public int getSecondsAllowedSinceLastAuth() {
        return secondsAllowedSinceLastAuth;
    }

    /**
     * Gets the current transaction counter instance.
     *
     * @return the current transaction counter instance.
     */
    public TransactionCounter getTransactionCounter() {
        return transactionCounter;
    }

    /**
     * Gets the current transaction policy type.
     *
     * @return the current transaction policy type.
     */
    public Type getType() {
        return type;
    }

    /**
     * Initializes the transaction counters to -1, so that the count and unlock policies do not pass until the
     * counters are reset.
     * <p>
     * See {@link TransactionCounter} for more details.
     */
    public void initCounters() {
        // -1 makes the count check fail, and the unlock check fail while the screen is locked.
        // This lasts until a reset, or an increment, brings the count to 0 or more.
        transactionCounter.resetNumberOfTransactionSinceLastUnlock(-1);
        transactionCounter.resetNumberOfTransactionSinceLastSuccessfulAuth(-1);
    }

    /**
     * @return true if defined to defer to Mastercard.
     */
    public boolean isDeferToMastercard() {
        return deferToMastercard;
    }

    /**
     * @return true if the seconds allowed constraint is set.
     */
    public boolean isSecondsAllowedPolicySet() {
        return secondsAllowedIsSet;
    }

    /**
     * @return true if the transaction count constraint is set.
     */
    public boolean isTransactionCountPolicySet() {
        return transactionCountIsSet;
    }

    /**
     * @return true if unlock constraint enabled.
     */
    public boolean isUnlockCountPolicySet() {
        return unlockIsSet;
    }

    /**
     * Sets the number of transactions allowed before authentication.
     *
     * @param num
     *         the specified transactions number.
     *
     * @return current TransactionPolicy instance.
     */
    public TransactionPolicy numberOfTransactionsAllowedBeforeAuth(final int num) {
        if (deferToMastercard) {
            throw new IllegalWalletConfigurationException(
                    "numberOfTransactionsAllowedBeforeAuth not with deferToMastercard(true)");
        }
        // Marks the count constraint as set even when num is INFINITE.
        numberOfTransactionsAllowedBeforeAuth = num;
        transactionCountIsSet = true;

        return this;
    }

    /**
     * Sets the number of transactions allowed before unlock.
     *
     * @param num
     *         the specified transactions number.
     *
     * @return current TransactionPolicy instance.
     */
    public TransactionPolicy numberOfTransactionsAllowedBeforeUnlock(final int num) {
        if (deferToMastercard) {
            throw new IllegalWalletConfigurationException(
                    "numberOfTransactionsAllowedBeforeUnlock not permitted with deferToMastercard(true)");
        }
        numberOfTransactionsAllowedBeforeUnlock = num;
        unlockIsSet = true;

        return this;
    }

    /**
     * Resets the transaction counters to zero.
     */
    public void resetCounters() {
        // Writes 0 directly, so both count checks pass again whenever their limits are above 0.
        transactionCounter.resetNumberOfTransactionSinceLastUnlock(0);
        transactionCounter.resetNumberOfTransactionSinceLastSuccessfulAuth(0);
    }

    /**
     * Sets the number of allowed seconds since the last authentication was performed.
     *
     * @param num
     *         the specified number of seconds.
     *
     * @return current TransactionPolicy instance.
     */
    public TransactionPolicy secondsAllowedSinceLastAuth(final int num) {
        if (deferToMastercard) {
            throw new IllegalWalletConfigurationException(
                    "secondsAllowedSinceLastAuth not permitted with deferToMastercard(true)");
        }
        secondsAllowedSinceLastAuth = num;
        secondsAllowedIsSet = true;

        return this;
    }

    @Override
    public String toString() {

        // Full details go only to the debug log, and the returned text is the fixed name. Limits
        // are listed only when not deferring and transactions are allowed.
        StringBuilder str = new StringBuilder("TransactionPolicy {\n");
        str.append("    type=");
        str.append(type.name());
        str.append("\n");
        str.append("    deferToMastercard=");
        str.append(deferToMastercard);
        str.append("\n");

        if (!deferToMastercard) {
            str.append("    allowTransactions=");
            str.append(allowTransactions);
            str.append("\n");
            if (allowTransactions) {
                str.append("    numberOfTransactionsAllowedBeforeUnlock=");
                str.append(numberOfTransactionsAllowedBeforeUnlock);
                str.append("\n");
                str.append("    numberOfTransactionsAllowedBeforeAuth=");
                str.append(numberOfTransactionsAllowedBeforeAuth == INFINITE ? "INFINITE"
                        : numberOfTransactionsAllowedBeforeAuth);
                str.append("\n");
                str.append("    secondsAllowedSinceLastAuth=");
                str.append(secondsAllowedSinceLastAuth == INFINITE ? "INFINITE" : secondsAllowedSinceLastAuth);
                str.append("\n");
            }
        }

        str.append("}");

        WLog.d(this, str.toString());

        return "TransactionPolicy";
    }

    /**
     * Sets the transaction counter instance.
     *
     * @param transactionCounter
     *         the specified transaction counter instance.
     *
     * @return current TransactionPolicy instance
     */
    public TransactionPolicy withTransactionCounter(final TransactionCounter transactionCounter) {
        // Replacing the counter changes which stored counts the checks read and update; copyOf
        // passes the source's counter here.
        if (deferToMastercard) {
            throw new IllegalWalletConfigurationException(
                    "withTransactionCounter not permitted with deferToMastercard(true)");
        }
        this.transactionCounter = transactionCounter;
        return this;
    }

    /**
     * This enumeration lists the type of transaction policy that can be applied.
     */
    public enum Type {
        /**
         * Low value transaction
         */
        LVT,
        /**
         * High value transaction
         */
        HVT,
        /**
         * Transit transaction
         */
        TRANSIT,
        /**
         * Transaction of unknown type
         */
        UNKNOWN;
    }

    /**
     * Limit value that disables the corresponding count or duration constraint.
     */
    public static final int INFINITE = Integer.MAX_VALUE;
}
