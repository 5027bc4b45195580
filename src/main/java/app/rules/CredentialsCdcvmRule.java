/*
 * Reads the authenticated flag and, for the current contact mode, asks whether the credentials are
 * subject to CVM and which host UMD policy the profile holds. All three are combined into at most
 * one failure reason.
 */
package app.rules;

import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;

import app.cvm.AuthFailureReason;
import app.cvm.ContactMode;
import app.cvm.UmdGenerationPolicy;
import app.cvm.ValueTier;

import java.util.ArrayList;

import wallet.CredentialsValidator;
import dsrp.ProfileHolder;
import app.rules.core.Rule;
import app.transaction.context.TerminalContext;

/**
 * Rejects credentials that need CDCVM when the consumer is not verified, unless a random UMD is always generated.
 */
public final class CredentialsCdcvmRule extends Rule {

    @Override
    public final ArrayList evaluate(TerminalContext context) throws MChipEngineException {

        ArrayList results = new ArrayList();
        CredentialsValidator credentialsValidator = context.credentialsValidator;

        ValueTier tier = context.getValueTier();
        // This is the flag that CdcvmRule.evaluate refreshes; read before that runs, it keeps
        // whatever value was set last.
        boolean authenticated = context.cdcvmState.authenticated;

        boolean isAvailable = credentialsValidator.areUmdCredentialsSubjectToCvmFor(context.getContactMode());
        ProfileHolder data = context.profileHolder;
        UmdGenerationPolicy policy;
        // The policy comes from configFlags for CONTACTLESS, signingData for DSRP, and
        // qrcProfileData for any other mode.
        if (context.getContactMode() == ContactMode.CONTACTLESS) {
            policy = data.configFlags.hostUmdConfig;
        } else if (context.getContactMode() == ContactMode.DSRP) {
            policy = data.signingData.hostUmdConfig;
        } else {
            policy = data.qrcProfileData.hostUmdConfig;
        }

        // Any policy other than always generating a random UMD counts as needing the check.
        boolean noUmd = policy != UmdGenerationPolicy.ALWAYS_GENERATE_RANDOM_UMD;

        // All three conditions must hold; a verified consumer or CVM-free credentials always pass.
        if (noUmd && isAvailable && !authenticated) {
            results.add(AuthFailureReason.CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM);
        }

        return results;
    }
}
