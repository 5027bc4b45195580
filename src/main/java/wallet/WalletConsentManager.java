package wallet;

/** Tells the engine whether the user has consented to the payment now (e.g. screen on or unlocked). */
public interface WalletConsentManager {
    boolean isConsentGiven();
}
