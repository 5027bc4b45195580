/*
 * Decides whether the consumer-device verification is good enough, returning failure reasons that
 * are empty when it passes. evaluate first refreshes the shared CdcvmState from the status
 * checker: it sets the authenticated flag, stores the last successful CDCVM time, and resets the
 * static counter when that time is newer. It then reads the CDCVM model from the profile section
 * for the contact mode. By that model it checks POI verification, calls checkCdcvm, or skips the
 * check for low value or transit.
 */
package app.rules;

import androidx.datastore.preferences.protobuf.t0_2;

import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;
import com.sylatix.mpsdk.implementation.CdCvmBlockChecker;
import com.sylatix.mpsdk.utils.log.LogUtils;

import app.cvm.AuthFailureReason;
import app.cvm.CdcvmMode;
import app.cvm.ContactMode;
import app.cvm.CvmType;
import app.cvm.TransactionKind;
import app.cvm.ValueTier;

import java.util.ArrayList;

import dsrp.ProfileHolder;

import app.rules.core.Rule;
import app.transaction.context.TerminalContext;
import app.cdcvm.CdcvmState;
import app.emv.locality.AbstractTransactionContext;
import app.emv.kind.TransactionKindResolver;

/**
 * Checks the consumer device CVM according to the CDCVM model of the card profile.
 */
public final class CdcvmRule extends Rule {

    /**
     * Returns MISSING_CDCVM alone when not authenticated; otherwise it returns INSUFFICIENT_CDCVM
     * when the static counter has reached 3. Outside LOW_VALUE it also returns it when the stored
     * last authentication time is negative or more than 300000 ms old.
     */
    public static ArrayList checkCdcvm(TerminalContext context) throws MChipEngineException {
        ArrayList routes = new ArrayList();
        CdcvmState context2 = context.cdcvmState;
        if (!context2.authenticated) {
            routes.add(AuthFailureReason.MISSING_CDCVM);
            return routes;
        }

        ValueTier tier = context.getValueTier();

        context2.config.getClass();
        long currentTime;

        // Every branch reads the system clock, so currentTime is always now, whatever the tier.
        switch (tier) {
            case HIGH_VALUE:
            case LOW_VALUE:
            default:
                currentTime = System.currentTimeMillis();
        }

        // Counter values 0, 1 and 2 pass; 3 or more fails at every tier.
        boolean validCdcvm = CdcvmState.counter.value < 3;
        long last = CdcvmState.lastAuthenticationTime;
        long winLength = 300_000;

        // Above low value the last CDCVM must also lie within the last five minutes.
        if (tier != ValueTier.LOW_VALUE) {
            long winStart = currentTime - winLength;
            // Example: currentTime 1000000 gives winStart 700000, so a last time of 700000 passes
            // and 699999 fails.
            validCdcvm = validCdcvm && last >= winStart && last >= 0;
        }

        if (!validCdcvm) {
            routes.add(AuthFailureReason.INSUFFICIENT_CDCVM);
        }

        return routes;
    }

    @Override
    public final ArrayList evaluate(TerminalContext context) throws MChipEngineException {

        ArrayList<AuthFailureReason> reasons = new ArrayList<>();

        // Refresh CDCVM status and last cdcvm timestamp.
        CdcvmState context2 = context.cdcvmState;
        ProfileHolder data = context.profileHolder;

        // The status checker must be a CdCvmBlockChecker or the cast throws.
        CdCvmBlockChecker blocker2 = (CdCvmBlockChecker) context2.statusChecker;
        Object[] args = {};
        LogUtils log = blocker2.log;
        log.beginLog("isAuthenticated", args);
        boolean isAuthenticated = blocker2.cdCvmStatusProvider.isCdCvmSuccessful(blocker2.card);
        log.debugLog(t0_2.a("Authenticated= ", isAuthenticated));
        log.endLog("isAuthenticated");
        context2.authenticated = isAuthenticated;

        CdCvmBlockChecker blocker = (CdCvmBlockChecker) context2.statusChecker;

        Object[] args2 = {};
        LogUtils log2 = blocker.log;
        log2.beginLog("getTimeOfLastAuthentication", args2);
        long time = blocker.cdCvmStatusProvider.getTimeOfLastSuccessfulCdCvm();
        log2.debugLog(android.support.v4.media.a_2.c("timeOfLastSuccessfulCdCvm= ", time));
        log2.endLog("getTimeOfLastAuthentication");

        // Only a non-negative time strictly later than the stored one resets the counter; the
        // stored time is overwritten either way, including with a negative value.
        boolean isUpgrade = time >= 0 && time > CdcvmState.lastAuthenticationTime;

        CdcvmState.lastAuthenticationTime = time;
        if (isUpgrade) {
            CdcvmState.counter.value = 0;
        }

        CdcvmMode mode;
        // CONTACTLESS reads configFlags, DSRP reads signingData, and any other mode reads
        // qrcProfileData.
        if (context.getContactMode() == ContactMode.CONTACTLESS) {
            mode = data.configFlags.cdCvmModel;
        } else if (context.getContactMode() == ContactMode.DSRP) {
            mode = data.signingData.cdCvmModel;
        } else {
            mode = data.qrcProfileData.cdCvmModel;
        }

        switch (mode) {

            // Models not handled below add no reasons.
            default:
                break;
            case CARD_LIKE: {
                ArrayList results = new ArrayList();
                // Only a high-value transaction with no terminal CVM fails here; the device
                // verification itself is not checked.
                if (context.getValueTier() == ValueTier.HIGH_VALUE && context.emvContext.getVerificationMethod() == CvmType.NONE) {
                    results.add(AuthFailureReason.INSUFFICIENT_POI_AUTHENTICATION);
                }
                reasons.addAll(results);
                break;
            }
            case CDCVM_ALWAYS: {
                ArrayList results = new ArrayList();
                results = checkCdcvm(context);
                reasons.addAll(results);
                break;
            }
            case FLEXIBLE_CDCVM: {
                ArrayList results = new ArrayList();
                TransactionKind kind;

                try {
                    AbstractTransactionContext transactionContext = context.emvContext;
                    TransactionKindResolver helper = new TransactionKindResolver(transactionContext.terminalContext);
                    kind = helper.resolve();
                } catch (ModelNotFoundException e) {
                    kind = TransactionKind.UNKNOWN;
                }

                // Low value or a transit kind passes without any CDCVM check.
                results = context.getValueTier() == ValueTier.LOW_VALUE || kind == TransactionKind.TRANSIT ? new ArrayList<AuthFailureReason>() : checkCdcvm(context);
                reasons.addAll(results);
                break;
            }
        }

        return reasons;
    }
}
