/*
 * Shared state and helpers for the device-verification policies, which also act as PIN data
 * providers. Subclasses supply getPinDataProvider, and each PIN method here fetches a provider
 * through it, caches it in pinDataProvider and delegates to it, returning null or doing nothing
 * when there is none. The static combineWithReasons and isPolicyCompatibleWithReasons turn an
 * assessment's failure reasons into a PolicyResult or a yes-or-no answer for the subclasses'
 * resolvePolicy.
 */
package app.wallet.cvm;

import android.content.Context;

import app.cvm.AuthFailureReason;
import app.cvm.DeclineAction;
import payment.FinalAssessmentInput;

import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.interfaces.CdCvmStatusProvider;
import com.sylatix.mpsdk.walletusabilitylayer.config.TransactionPolicy;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.PolicyResult;

public abstract class CdCvmPolicyBase implements CdCvmStatusProvider, PinDataProvider {

  public final Context context;
  /**
   * Set by subclasses after user authentication and read by their success and policy checks.
   */
  public boolean userAuthenticated;
  /**
   * Read when authentication status is cleared; a DSRP context makes the enabled policy drop the
   * authenticated flag.
   */
  public PaymentContext paymentContext;
  public long timeOfLastCdCvm;
  /**
   * The last policy passed to resolvePolicy without a missing-credentials reason.
   */
  public TransactionPolicy transactionPolicy;
  public PolicyResult policyResult;
  /**
   * Overwritten on every PIN call with the result of getPinDataProvider.
   */
  public PinDataProvider pinDataProvider;

  public CdCvmPolicyBase(Context context) {
    this.context = context;
  }

  /**
   * Derives the PolicyResult from the reasons: MISSING_CONSENT requires an unlock,
   * INSUFFICIENT_CDCVM or MISSING_CDCVM require authentication. Otherwise the provided
   * PolicyResult is returned.
   */
  public static PolicyResult combineWithReasons(
      PolicyResult policyResult, FinalAssessmentInput authRequest) {

    PolicyResult result = policyResult;
    boolean missingConsent = false;
    boolean dcvmIsNeeded = false;

    for (AuthFailureReason reason : authRequest.getReasons()) {
      if (reason == AuthFailureReason.MISSING_CONSENT) {
        missingConsent = true;
      } else if (reason == AuthFailureReason.INSUFFICIENT_CDCVM
          || reason == AuthFailureReason.MISSING_CDCVM) {
        dcvmIsNeeded = true;
      }
    }

    // Example: MISSING_CONSENT plus MISSING_CDCVM gives UNLOCK_AND_AUTHENTICATION_REQUIRED, while
    // an empty reason list returns the input unchanged.
    if (missingConsent && dcvmIsNeeded) {
      result = PolicyResult.UNLOCK_AND_AUTHENTICATION_REQUIRED;
    } else if (missingConsent) {
      result = PolicyResult.UNLOCK_REQUIRED;
    } else if (dcvmIsNeeded) {
      result = PolicyResult.AUTHENTICATION_REQUIRED;
    }

    return result;
  }

  /**
   * Indicates whether all reasons are ones that the transaction policy check can handle.
   */
  public final boolean isPolicyCompatibleWithReasons(FinalAssessmentInput authRequest) {
    WLog.d(this, "**** isPolicyCompatibleWithReasons");
    for (AuthFailureReason reason : authRequest.getReasons()) {
      WLog.d(this, "reason=" + reason.name());
      // Only MISSING_CONSENT, CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM and MISSING_CDCVM pass.
      // INSUFFICIENT_CDCVM or any other reason returns false at once, and an empty list returns
      // true.
      switch (reason) {
        case MISSING_CONSENT:
        case CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM:
        case MISSING_CDCVM:
          continue;
        default:
          WLog.d(this, "Policy is incompatible with Reasons - skipping check");
          return false;
      }
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final WalletDekEncryptedData getEncryptedCurrentPin() {
    WLog.d(this, "**** getEncryptedCurrentPin");
    // The provider is fetched on every call rather than reused, so a subclass can change what it
    // returns between calls.
    this.pinDataProvider = getPinDataProvider();

    if (this.pinDataProvider != null) {
      return this.pinDataProvider.getEncryptedCurrentPin();
    }
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final WalletDekEncryptedData getEncryptedNewPin() {
    WLog.d(this, "**** getEncryptedNewPin");
    this.pinDataProvider = getPinDataProvider();

    if (this.pinDataProvider != null) {
      return this.pinDataProvider.getEncryptedNewPin();
    }
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onKeyRollover(WalletDekEncryptedData pin) {
    WLog.d(this, "**** onKeyRollover");
    this.pinDataProvider = getPinDataProvider();

    if (this.pinDataProvider != null) {
      this.pinDataProvider.onKeyRollover(pin);
    }
  }

  public abstract DeclineAction resolvePolicy(FinalAssessmentInput authRequest,
      TransactionPolicy policy);

  public abstract void handleKeyRollover(WalletDekEncryptedData pin);

  public abstract PinDataProvider getPinDataProvider();

  public abstract void clearAuthenticationStatus();

  public abstract void onUserAuthenticated();

  /** Keeps the wallet PIN where the policy uses one; the other policies have none. */
  public void updateWalletPin(WalletDekEncryptedData pin) {
  }
}
