/*
 * Component contract for injecting the add-credit-card activity; takes no arguments.
 */
package app.payment.hilt;

public interface AddCreditCardActivityInjector {
    void inject();
}
