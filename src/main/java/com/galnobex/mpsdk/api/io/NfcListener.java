/*
 * Callbacks for an NFC transaction: a tap, success, a communication failure, a typed failure with
 * its exception, and exhausted SUKs.
 */
package com.galnobex.mpsdk.api.io;

import app.cvm.TransactionErrorKind;

public interface NfcListener {
  void onFailedNFCCommunication();

  void onFailure(TransactionErrorKind transactionErrorKind, Exception exc);

  void onSUKsExhausted();

  void onSuccess();

  void onTap();
}
