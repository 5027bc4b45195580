/*
 * Type the host's generated component is cast to; injectActivity performs the activity's
 * injection.
 */
package app.bank_transfer.recipient;

public interface BankTransferActivityInjector {
  void injectActivity();
}
