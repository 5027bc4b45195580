/*
 * Type the fragment's generated component is cast to; it injects a BankTransferRecipientFragment's
 * members.
 */
package app.bank_transfer.recipient;

public interface FragmentInjector {
  void inject(BankTransferRecipientFragment bankTransferRecipientFragment);
}
