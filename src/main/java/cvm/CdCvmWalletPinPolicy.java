package cvm;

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
import app.wallet.cvm.CdCvmPolicyBase;
import app.wallet.cvm.CurrentPinDataProvider;
import payment.FinalAssessmentInput;

/**
 * Policy of the WALLET_PIN and CARD_PIN modes: CD-CVM is the wallet PIN, which the policy keeps
 * (encrypted) and hands to the SDK as the current PIN; otherwise it decides as the CD-CVM enabled
 * policy does.
 */
public final class CdCvmWalletPinPolicy extends CdCvmPolicyBase {

  private WalletDekEncryptedData mWalletPin;

  public CdCvmWalletPinPolicy(Context context) {
    super(context);
  }

  @Override
  public void updateWalletPin(WalletDekEncryptedData pin) {
    mWalletPin = pin;
  }

  @Override
  public synchronized void clearAuthenticationStatus() {
    if (this.transactionPolicy == null
        || !this.transactionPolicy.isDeferToMastercard()
        || this.paymentContext == PaymentContext.DSRP) {
      this.userAuthenticated = false;
    }
    this.paymentContext = null;
    this.policyResult = null;
    this.pinDataProvider = null;
  }

  @Override
  public PinDataProvider getPinDataProvider() {
    return mWalletPin == null ? null : new CurrentPinDataProvider(this, mWalletPin);
  }

  @Override
  public void onUserAuthenticated() {
    this.timeOfLastCdCvm = System.currentTimeMillis();
    this.userAuthenticated = true;
  }

  @Override
  public boolean isCdCvmEnabled() {
    return true;
  }

  @Override
  public long getTimeOfLastSuccessfulCdCvm() {
    return this.timeOfLastCdCvm;
  }

  @Override
  public boolean isCdCvmSuccessful(Card card) {
    return this.userAuthenticated;
  }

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
    // Unavailable credentials decline at once, without storing the policy or touching
    // policyResult.
    if (authRequest.getReasons().contains(AuthFailureReason.CREDENTIALS_NOT_AVAILABLE)) {
      WLog.d(this, "Reason: CREDENTIALS_NOT_AVAILABLE");
      advice = DeclineAction.DECLINE;
    } else {
      this.transactionPolicy = policy;
      this.policyResult = PolicyResult.NONE;
      // When deferring, the incoming advice is returned unchanged and only policyResult is derived
      // from the reasons.
      if (policy.isDeferToMastercard()) {
        this.policyResult = combineWithReasons(PolicyResult.DEFER_TO_MASTERCARD, authRequest);
      } else if (!policy.areTransactionsAllowed()) {
        this.policyResult = PolicyResult.TRANSACTIONS_NOT_ALLOWED;
        advice = DeclineAction.DECLINE;
      } else if ((advice == DeclineAction.PROCEED && !this.userAuthenticated)
          || (advice == DeclineAction.TRY_AGAIN && isPolicyCompatibleWithReasons(authRequest))) {
        // The unlock check comes first. If count or duration also fails, both unlock and
        // authentication are required.
        if (!policy.checkTransactionUnlockPolicy(this.context)) {
          this.policyResult = PolicyResult.UNLOCK_REQUIRED;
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
          // Passing every check gives PROCEED even when TRY_AGAIN came in, with policyResult left
          // at NONE.
          advice = DeclineAction.PROCEED;
        }
      }
    }
    return advice;
  }

  /**
   * A key rollover re-encrypts the kept PIN.
   */
  @Override
  public void handleKeyRollover(WalletDekEncryptedData pin) {
    mWalletPin = pin;
  }
}
