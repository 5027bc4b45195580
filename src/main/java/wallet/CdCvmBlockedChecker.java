package wallet;

/** Tells the engine whether on-device cardholder verification is blocked. */
public interface CdCvmBlockedChecker {
    boolean isCdCvmBlocked();
}
