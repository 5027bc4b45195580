/*
 * NFC callbacks without error details; onTap reports the amount as domain Money.
 */
package com.galnobex.mpsdk.api.io;

import com.galnobex.domain.money.Money;

public interface NfcTapListener {
  void onFailure();

  void onSUKsExhausted();

  void onSuccess();

  void onTap(Money money);
}
