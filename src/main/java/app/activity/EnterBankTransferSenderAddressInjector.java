/*
 * Declares the single entry point that injects dependencies into the sender-address activity.
 */
package app.activity;

import com.galnobex.bank_transfer.sender_address.EnterBankTransferSenderAddressActivity;

public interface EnterBankTransferSenderAddressInjector {
  void injectActivity(EnterBankTransferSenderAddressActivity activity);
}
