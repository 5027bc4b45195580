package com.sylatix.mpsdk.walletusabilitylayer.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Bundle;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.CardManager;
import com.sylatix.mpsdk.componentinterface.DsrpTransactionContext;
import com.sylatix.mpsdk.componentinterface.DsrpTransactionOutcome;
import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.componentinterface.QrcTransactionContext;
import com.sylatix.mpsdk.componentinterface.QrcTransactionOutcome;
import com.sylatix.mpsdk.componentinterface.RolloverInProgressException;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.database.state.CardState;
import com.galnobex.R;
import com.sylatix.mpsdk.walletusabilitylayer.config.TransactionPolicy;
import com.sylatix.mpsdk.walletusabilitylayer.config.UserAuthMode;
import com.sylatix.mpsdk.walletusabilitylayer.exception.IllegalWalletConfigurationException;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulCardSelectionManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulDataManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;
import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.DsrpRequestOutcome;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.PaymentData;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.QrcTransactionOutcomeResult;
import com.sylatix.mpsdk.walletusabilitylayer.receiver.WalletAuthEventReceiver;
import com.sylatix.mpsdk.walletusabilitylayer.util.AuthTimer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.wallet.cvm.CdCvmPolicyBase;

/** This is the WUL contactless part of Wallet API */
public final class WulPaymentManager {
  /**
   * Clear authentication status for payment after it is used. For instance clear it after
   * processDsrpTransaction
   */
  public void clearAuthForPayment() {
    // If clearing the status throws, stopping the timer is skipped, and the failure is only
    // logged.
    try {
      WulInstanceManager.getInstance().getWalletCdCvmStatusProvider().clearAuthenticationStatus();
      // Stop the authentication timer
      AuthTimer.getInstance().stop();
    } catch (Exception e) {
      WLog.e(this, "Failed to reset auth state", e);
    }
  }

  /**
   * Is Wallet application is been set by the end user as the default application for contactless
   * payments ?
   */
  public boolean isDefaultAppForContactlessPayment(Context c, Class hceServiceClass) {
    try {
      NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(c);
      // Returns false with no NFC adapter, a null service class, or any exception.
      if (hceServiceClass != null && nfcAdapter != null) {
        CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
        return cardEmulation.isDefaultServiceForCategory(
            new ComponentName(c, hceServiceClass), CardEmulation.CATEGORY_PAYMENT);
      }
    } catch (Exception e) {
      WLog.e(this, "Failed to resolve isDefaultAppForContactlessPayment", e);
    }
    return false;
  }

  /** This is the callback called by the host-card-emulation service when deactivated */
  public void onDeactivated(@SuppressWarnings("unused") int i) {
    // Use WUL Apdu Processor on deactivated to have the CP support
    WulInstanceManager.getInstance().getApduProcessor().processOnDeactivated();
  }

  /**
   * This is the callback called by the host-card-emulation service when receiving a contactless
   * APDU
   *
   * @return The response to the command APDU
   */
  public byte[] processCommandApdu(byte[] command, @SuppressWarnings("unused") Bundle bundle) {
    WLog.d(this, "**** processCommandApdu");
    // Called on the HCE service's thread for every command APDU. The processor's response is
    // returned unchanged to the reader.
    return WulInstanceManager.getInstance().getApduProcessor().processApdu(command);
  }

  /**
   * Process DSRP transaction
   *
   * @param c Host Activity
   * @param t DSRP transaction context
   * @return outcome of the DSRP transaction
   */
  public DsrpRequestOutcome processDsrpTransaction(Context c, DsrpTransactionContext t) {
    DsrpTransactionOutcome outcome;

    WLog.d(this, "**** processDsrpTransaction");
    WulDataManager wulDataManager = WulDataManager.getInstance();
    WulCardSelectionManager cardSelectionManager =
        WulInstanceManager.getInstance().getWalletCardSelectionManager();
    Card card = cardSelectionManager.getSelectedCard();
    // Unlike the QRC flow, DSRP falls back to the default DSRP card when none is selected. It asks
    // the card manager only in that case.
    if (card == null) {
      CardManager cardManager = WulInstanceManager.getInstance().getMcbp().getCardManager();
      try {
        card = cardSelectionManager.getDefaultCard(PaymentContext.DSRP, cardManager);
      } catch (RolloverInProgressException e) {
        WLog.e(this, "Failed to process Dsrp Transaction: rollover in progress", e);
        // Callers get null, not a DsrpRequestOutcome, when a key rollover blocks choosing the
        // default card, so they must check for null before reading the result.
        return null;
      }
    }

    // The checks run in this order, so a card failing several of them reports only the first
    // failing reason. The card's state is checked after its credential count.
    if (card == null) return new DsrpRequestOutcome(null, DsrpRequestOutcome.Result.NO_DSRP_CARD_AVAILABLE);
    if (!card.isDsrpSupported()) return new DsrpRequestOutcome(null, DsrpRequestOutcome.Result.DSRP_NOT_SUPPORTED_BY_CARD);
    if (card.getNumberOfAvailableCredentials() == 0) return new DsrpRequestOutcome(null, DsrpRequestOutcome.Result.CREDENTIALS_NOT_AVAILABLE);
    if (card.getCardState() != CardState.ACTIVATED) return new DsrpRequestOutcome(null, DsrpRequestOutcome.Result.CARD_IS_NOT_ACTIVATED);


    CdCvmPolicyBase cdCvmPolicy =
        WulInstanceManager.getInstance().getWalletCdCvmStatusProvider();
    outcome = null;
    if (cdCvmPolicy.userAuthenticated) {
      outcome = card.processDsrpTransaction(t);
        // Authentication is single use. Clearing it right after the transaction means the next
        // DSRP or QRC payment must authenticate again.
        clearAuthForPayment();
      WLog.d(this, "#### processDsrpTransaction");
        return new DsrpRequestOutcome(outcome, DsrpRequestOutcome.Result.REQUEST_SUCCESSFUL);
    } else {
      // Records on the shared CDCVM policy object which flow asked for authentication before any
      // broadcast goes out.
      cdCvmPolicy.paymentContext = PaymentContext.DSRP;
      UserAuthMode mode = wulDataManager.getUserAuthMode();
      PaymentData paymentData =
          new PaymentData(t.getTransactionAmount(), t.getCurrencyCode());
      // In NONE mode no broadcast is sent, yet the result is still AUTHENTICATION_REQUIRED with a
      // null outcome.
      if (mode != UserAuthMode.NONE) {
          WLog.d(this, "Requesting pin for DSRP...");
          // The DSRP request carries payment data built from the transaction amount and currency
          // code. The QRC request below sends only the card id.
          Intent authIntent =
                  new Intent(WalletAuthEventReceiver.TAG)
                          .putExtra("event_id", 2050)
                          .putExtra("payment_data", paymentData)
                          .putExtra("card_id", card.getCardId());
          LocalBroadcastManager.getInstance(c).sendBroadcast(authIntent);
      }
      return new DsrpRequestOutcome(outcome, DsrpRequestOutcome.Result.AUTHENTICATION_REQUIRED);
    }

  }

  /**
   * Process contactless QRC transaction
   *
   * @param t QRC transaction context
   * @return outcome of the QRC transaction
   */
  public QrcTransactionOutcomeResult processQrcTransaction(Context c, QrcTransactionContext t) {
    QrcTransactionOutcome outcome;
    Card card;

    WLog.d(this, "**** processQRCTransaction");
    WulDataManager wulDataManager = WulDataManager.getInstance();
    // Only the selected card is used here. There is no default-card fallback, so nothing selected
    // yields NO_QRC_CARD_AVAILABLE.
    card = WulInstanceManager.getInstance().getWalletCardSelectionManager().getSelectedCard();

    if (card == null) return new QrcTransactionOutcomeResult(null, QrcTransactionOutcomeResult.Status.NO_QRC_CARD_AVAILABLE);
    if (!card.isQrcPaymentSupported()) return new QrcTransactionOutcomeResult(null, QrcTransactionOutcomeResult.Status.QRC_NOT_SUPPORTED_BY_CARD);
    if (card.getNumberOfAvailableCredentials() == 0) return new QrcTransactionOutcomeResult(null, QrcTransactionOutcomeResult.Status.CREDENTIALS_NOT_AVAILABLE);
    if (card.getCardState() != CardState.ACTIVATED) return new QrcTransactionOutcomeResult(null, QrcTransactionOutcomeResult.Status.CARD_IS_NOT_ACTIVATED);

    CdCvmPolicyBase cdCvmPolicy =
        WulInstanceManager.getInstance().getWalletCdCvmStatusProvider();
    outcome = null;
    if (cdCvmPolicy.userAuthenticated) {
      outcome = card.processQrcTransaction(t);
      // Same single-use rule as DSRP: auth is cleared once the outcome is produced.
      clearAuthForPayment();
      WLog.d(this, "#### processQRCTransaction");
      return new QrcTransactionOutcomeResult(outcome, QrcTransactionOutcomeResult.Status.OK);
    } else {
      cdCvmPolicy.paymentContext = PaymentContext.QRC;
      UserAuthMode mode = wulDataManager.getUserAuthMode();
      if (mode != UserAuthMode.NONE) {
          WLog.d(this, "Requesting custom auth for QRC...");
          Intent authIntent =
                  new Intent(WalletAuthEventReceiver.TAG)
                          .putExtra("event_id", 2055)
                          .putExtra("card_id", card.getCardId());
          LocalBroadcastManager.getInstance(c).sendBroadcast(authIntent);
      }
      return new QrcTransactionOutcomeResult(outcome, QrcTransactionOutcomeResult.Status.AUTHENTICATION_REQUIRED);
    }
  }

  /**
   * Reset a transaction policy counter. This could be used to allow the user to continue the
   * transaction once the limit is reached.
   *
   * @param type the policy type whose counters are reset
   */
  public void resetTransactionPolicyCounters(TransactionPolicy.Type type) {
    try {
      WulDataManager wulDataManager = WulDataManager.getInstance();
      UserAuthMode mode = wulDataManager.getUserAuthMode();
      // Counters are reset only when the wallet requires authentication. Auth is cleared first so
      // that continuing after the reset needs a fresh authentication.
      if (mode != UserAuthMode.NONE) {
        // Clear auth so the user has to authenticate again to continue the payment
        clearAuthForPayment();

        // Reset if wallet is configured to require auth
        Wul.getWalletConfiguration().getPolicy(type).initCounters();
      } else {
        // In NONE mode this only logs the configuration error and does not throw, unlike the PIN
        // and custom auth setters.
        IllegalWalletConfigurationException e =
            new IllegalWalletConfigurationException(
                "resetTransactionPolicyCounters, cannot force auth for No Auth wallets");
        WLog.e(this, "Invalid wallet configuration for action", e);
      }
    } catch (Exception e) {
      WLog.e(this, "Failed to handle resetTransactionPolicyCounters", e);
    }
  }

  /** Restart auth timer, resetting its internal time counter. */
  public void restartAuthTimer() {
    try {
      AuthTimer.getInstance().restart();
    } catch (Exception e) {
      WLog.e(this, "Failed to restart auth timer", e);
    }
  }

  /**
   * Switch card authentication status as "authenticated". Only allowed for the custom user auth
   * mode.
   *
   * @param walletCard The card for authentication timeout.
   */
  public void setCustomAuthSuccessForPayment(WulCard walletCard) {
    WLog.d(this, "**** setCustomAuthSuccessForPayment");
    UserAuthMode mode = WulDataManager.getInstance().getUserAuthMode();
    if (mode != UserAuthMode.CUSTOM) {
      IllegalWalletConfigurationException e =
          new IllegalWalletConfigurationException(
              Wul.getApplication().getString(R.string.set_custom_auth_is_done_onuser_auth_custom));
      WLog.e(this, "Invalid wallet configuration for action", e);
      // Thrown before touching auth state. Later failures are only logged, so the caller cannot
      // tell whether authentication took effect.
      throw e;
    }
    try {
      // Update CP Auth timer status
      WulInstanceManager.getInstance().getWalletCdCvmStatusProvider().onUserAuthenticated();
      // Now start an auth timer
      AuthTimer.getInstance().start(WalletAuthEventReceiver.TAG, walletCard);
    } catch (Exception e) {
      WLog.e(this, "Failed to handle custom auth success for payment", e);
    }
    WLog.d(this, "#### setCustomAuthSuccessForPayment");
  }

  /**
   * Set the pin entered by the user. Depending on wallet configuration, the pin can be either the
   * wallet pin either the pin associated to the current selected card.
   *
   * @param walletCard The card for authentication timeout. Pass the selected card.
   * @param pin the encrypted PIN block
   */
  public void setPinForPayment(WulCard walletCard, WalletDekEncryptedData pin) {
    WLog.d(this, "**** setPinForPayment");
    UserAuthMode mode = WulDataManager.getInstance().getUserAuthMode();
    boolean authModeIsPin = mode == UserAuthMode.CARD_PIN || mode == UserAuthMode.WALLET_PIN;

    if (!authModeIsPin) {
      IllegalWalletConfigurationException e =
          new IllegalWalletConfigurationException(
              Wul.getApplication()
                  .getString(R.string.set_pin_is_done_on_wallet_pin_or_card_pin_user_auth));
      WLog.e(this, "Invalid wallet configuration for action", e);
      // A wrong auth mode is thrown to the caller before any auth state changes. Failures after
      // this point are logged and swallowed.
      throw e;
    }
    try {
      // Update CP Auth timer status
      CdCvmPolicyBase policy = WulInstanceManager.getInstance().getWalletCdCvmStatusProvider();

      // The key rollover runs before the user is marked authenticated. If it throws,
      // authentication is not set and no timer starts, but the caller only sees a log entry.
      policy.handleKeyRollover(pin);

      policy.onUserAuthenticated();

      AuthTimer.getInstance().start(WalletAuthEventReceiver.TAG, walletCard);
    } catch (Exception e) {
      WLog.e(this, "Failed to set pin for payment", e);
    }
    WLog.d(this, "#### setPinForPayment");
  }

  /**
   * Request user to set a wallet as the default NFC payment service
   *
   * @param activity the current activity. Used to display dialog.
   * @param hceServiceClass the host card emulation service class - an intent will be built on it.
   */
  public void showDefaultAppForPaymentDialog(Activity activity, Class hceServiceClass) {
    // A null service class makes this a silent no-op.
    if (hceServiceClass != null) {
      try {
        // Display standard Android dialog
        Intent setDefault = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
        setDefault.putExtra(
            CardEmulation.EXTRA_SERVICE_COMPONENT,
            new ComponentName(activity, hceServiceClass));
        setDefault.putExtra(
            CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
        // The result comes back to the activity's onActivityResult with request code 1.
        activity.startActivityForResult(setDefault, 1);
      } catch (Exception e) {
        WLog.e(this, "Failed to showDefaultAppForPaymentDialog", e);
      }
    }
  }

  /**
   * terminate the contactless transaction. This forces to re-select the card on future contactless
   * tap
   */
  public void stopContactlessTransaction(WulCard selectedCard) {
    WLog.d(this, "**** stopContactlessTransaction");
    // A missing card, or one without an MCBP card, is a no-op. Exceptions from stopping are
    // logged, not thrown.
    if (selectedCard != null && selectedCard.getMcbpCard() != null) {
      try {
        selectedCard.getMcbpCard().stopContactlessTransaction();
      } catch (Exception e) {
        WLog.e(this, "Failed to stop contactless transaction", e);
      }
    }
  }
}
