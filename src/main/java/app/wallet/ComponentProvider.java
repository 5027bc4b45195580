/*
 * Supplies the PaymentNotificationHandler used as the payment component.
 */
package app.wallet;

import app.di2.PaymentNotificationHandler;

public interface ComponentProvider {

    PaymentNotificationHandler getPaymentComponent();
}
