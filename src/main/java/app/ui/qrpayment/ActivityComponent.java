/*
 * Component contract whose injectActivity call performs the activity's one-time dependency
 * injection.
 */
package app.ui.qrpayment;

public interface ActivityComponent {
    void injectActivity();
}
