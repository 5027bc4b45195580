package app.api;

import advice.AdviceManager;
import wallet.CdCvmBlockedChecker;
import wallet.CredentialsValidator;
import wallet.WalletConsentManager;

/**
 * The wallet-side collaborators the engine hands to every transaction flow: advice, CD-CVM
 * blocking, consent and credentials checks.
 */
public final class ApiResponseEnvelope {

    public final AdviceManager adviceManager;
    public final CdCvmBlockedChecker cdCvmBlockedChecker;
    public final WalletConsentManager consentManager;
    public final CredentialsValidator credentialsValidator;
    /** Set by whoever listens to the engine's transaction events; null when nobody does. */
    public Object transactionEventListener;

    public ApiResponseEnvelope(AdviceManager adviceManager, CdCvmBlockedChecker cdCvmBlockedChecker,
                               WalletConsentManager consentManager, CredentialsValidator credentialsValidator) {
        this.adviceManager = adviceManager;
        this.cdCvmBlockedChecker = cdCvmBlockedChecker;
        this.consentManager = consentManager;
        this.credentialsValidator = credentialsValidator;
    }
}
