package app.wallet.cvm;

import android.content.Context;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.walletusabilitylayer.config.TransactionPolicy;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.PolicyResult;

import app.cvm.AuthFailureReason;
import app.cvm.DeclineAction;
import payment.FinalAssessmentInput;

/**
 * Implementation which is used when CD-CVM is disabled.
 */
public final class CdCvmDisabledPolicy extends CdCvmPolicyBase {

  /**
   * Constructor.
   */
  public CdCvmDisabledPolicy(Context context) {
    super(context);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void clearAuthenticationStatus() {
    WLog.d(this, "**** clearAuthenticationStatus");
    this.paymentContext = null;
    // policyResult is reset to NONE here, not null. transactionPolicy and pinDataProvider are left
    // as they are.
    this.policyResult = PolicyResult.NONE;
  }

  /**
   * No pins are handled when CD-CVM is disabled.
   *
   * @return Null.
   */
  @Override
  public PinDataProvider getPinDataProvider() {
    return null;
  }

  /**
   * No user authentication is handled when CD-CVM is disabled.
   */
  @Override
  public void onUserAuthenticated() {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isCdCvmEnabled() {
    return false;
  }

  /**
   * Always returns zero.
   *
   * @return Zero.
   */
  @Override
  public long getTimeOfLastSuccessfulCdCvm() {
    return 0;
  }

  /**
   * Always returns false.
   *
   * @param card The payment card.
   * @return False.
   */
  @Override
  public boolean isCdCvmSuccessful(Card card) {
    return false;
  }

  /**
   * CD-CVM is never blocked when it is not enabled.
   *
   * @return False.
   */
  @Override
  public boolean isCdCvmBlocked() {
    return false;
  }

  @Override
  public DeclineAction resolvePolicy(FinalAssessmentInput authRequest,
      TransactionPolicy policy) {
    DeclineAction advice = authRequest.getAdvice();
    WLog.d(this, policy.toString());
    // Unavailable credentials decline at once, before the policy or policyResult is stored.
    if (authRequest.getReasons().contains(AuthFailureReason.CREDENTIALS_NOT_AVAILABLE)) {
      WLog.d(this, "Reason: CREDENTIALS_NOT_AVAILABLE");
      advice = DeclineAction.DECLINE;
    } else {
      this.transactionPolicy = policy;
      this.policyResult = PolicyResult.NONE;
      if (policy.isDeferToMastercard()) {
        // When deferring, the incoming advice passes through and only policyResult is derived from
        // the reasons.
        this.policyResult = combineWithReasons(PolicyResult.DEFER_TO_MASTERCARD, authRequest);
      } else if (!policy.areTransactionsAllowed()) {
        this.policyResult = PolicyResult.TRANSACTIONS_NOT_ALLOWED;
        advice = DeclineAction.DECLINE;
      } else if (advice != DeclineAction.PROCEED && (advice != DeclineAction.TRY_AGAIN
          || !isPolicyCompatibleWithReasons(authRequest))) {
        // the given advice is kept
      } else if (!policy.checkTransactionUnlockPolicy(this.context)) {
        this.policyResult = PolicyResult.UNLOCK_REQUIRED;
        advice = DeclineAction.TRY_AGAIN;
      } else {
        // A passing unlock check turns a compatible TRY_AGAIN into PROCEED.
        advice = DeclineAction.PROCEED;
      }
    }
    return advice;
  }

  /**
   * Does nothing.
   */
  @Override
  public void handleKeyRollover(WalletDekEncryptedData pin) {
  }
}
