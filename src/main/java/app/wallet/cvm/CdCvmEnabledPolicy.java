/*
 * Cardholder-verification policy for a wallet where device verification is on. onUserAuthenticated
 * records the time and sets the authenticated flag, and resolvePolicy reads that flag with the
 * transaction policy and the failure reasons to pick an advice and a PolicyResult.
 * clearAuthenticationStatus resets state after a transaction but keeps the flag in one case.
 * Because getPinDataProvider returns null, the PIN methods in CdCvmPolicyBase return null and
 * rollover does nothing.
 */
package app.wallet.cvm;

import android.content.Context;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.walletusabilitylayer.config.TransactionPolicy;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.PolicyResult;

import app.cvm.AuthFailureReason;
import app.cvm.DeclineAction;
import payment.FinalAssessmentInput;

/**
 * Implementation which is used when CD-CVM is enabled.
 */
public final class CdCvmEnabledPolicy extends CdCvmPolicyBase {

  /**
   * Constructor.
   *
   * @param context The application context.
   */
  public CdCvmEnabledPolicy(Context context) {
    super(context);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public synchronized void clearAuthenticationStatus() {
    WLog.d(this, "**** clearAuthenticationStatus lastPolicy=" + this.transactionPolicy
        + " policyResult=" + this.policyResult + " paymentContext=" + this.paymentContext
        + " authPerformedByUser=" + this.userAuthenticated);
    // The authenticated flag survives only when the last policy deferred to Mastercard and the
    // context was not DSRP; a null policy or a DSRP context always clears it.
    if (this.transactionPolicy == null
        || !this.transactionPolicy.isDeferToMastercard()
        || this.paymentContext == PaymentContext.DSRP) {
      this.userAuthenticated = false;
    }
    this.paymentContext = null;
    this.policyResult = null;
    this.pinDataProvider = null;
  }

  /**
   * Returns no PIN data provider.
   *
   * @return Null.
   */
  @Override
  public PinDataProvider getPinDataProvider() {
    WLog.d(this, "**** getPinDataProvider pin=null");
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onUserAuthenticated() {
    WLog.d(this, "**** userHasAuthenticated");
    // The time is in milliseconds since the epoch; it stays 0 until the first authentication and
    // is not reset by clearAuthenticationStatus.
    this.timeOfLastCdCvm = System.currentTimeMillis();
    this.userAuthenticated = true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isCdCvmEnabled() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getTimeOfLastSuccessfulCdCvm() {
    WLog.d("c", "**** getTimeOfLastSuccessfulCdCvm time=" + this.timeOfLastCdCvm);
    return this.timeOfLastCdCvm;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isCdCvmSuccessful(Card card) {
    WLog.d("c", "**** isCdCvmSuccessful mAuthPerformedByUser=" + this.userAuthenticated);
    return this.userAuthenticated;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isCdCvmBlocked() {
    return false;
  }

  @Override
  public DeclineAction resolvePolicy(FinalAssessmentInput authRequest,
      TransactionPolicy policy) {
    WLog.d(this, "**** resolvePolicy");
    DeclineAction advice = authRequest.getAdvice();
    WLog.d(this, policy.toString());
    // Missing credentials decline at once, without storing the policy or touching policyResult.
    if (authRequest.getReasons().contains(AuthFailureReason.CREDENTIALS_NOT_AVAILABLE)) {
      WLog.d(this, "Reason: CREDENTIALS_NOT_AVAILABLE");
      advice = DeclineAction.DECLINE;
    } else {
      this.transactionPolicy = policy;
      this.policyResult = PolicyResult.NONE;
      // When deferring to Mastercard, the advice is left as given and only the result is derived
      // from the reasons.
      if (policy.isDeferToMastercard()) {
        this.policyResult = combineWithReasons(PolicyResult.DEFER_TO_MASTERCARD, authRequest);
      } else if (!policy.areTransactionsAllowed()) {
        this.policyResult = PolicyResult.TRANSACTIONS_NOT_ALLOWED;
        advice = DeclineAction.DECLINE;
      } else if ((advice == DeclineAction.PROCEED && !this.userAuthenticated)
          || (advice == DeclineAction.TRY_AGAIN && isPolicyCompatibleWithReasons(authRequest))) {
        // These checks run only for PROCEED from a user not yet authenticated, or for TRY_AGAIN
        // whose reasons are all compatible; any other advice is returned unchanged with result
        // NONE.
        if (!policy.checkTransactionUnlockPolicy(this.context)) {
          this.policyResult = PolicyResult.UNLOCK_REQUIRED;
          // A failed unlock together with a failed count or duration check yields
          // UNLOCK_AND_AUTHENTICATION_REQUIRED.
          if (!policy.checkTransactionCountPolicy() || !policy.checkTransactionDurationPolicy()) {
            this.policyResult = PolicyResult.UNLOCK_AND_AUTHENTICATION_REQUIRED;
          }
          advice = DeclineAction.TRY_AGAIN;
        } else if (!policy.checkTransactionCountPolicy()) {
          this.policyResult = PolicyResult.AUTHENTICATION_REQUIRED;
          advice = DeclineAction.TRY_AGAIN;
        } else if (!policy.checkTransactionDurationPolicy()) {
          this.policyResult = PolicyResult.AUTHENTICATION_REQUIRED;
          advice = DeclineAction.TRY_AGAIN;
        } else {
          // When all three checks pass, either advice becomes PROCEED.
          advice = DeclineAction.PROCEED;
        }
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
