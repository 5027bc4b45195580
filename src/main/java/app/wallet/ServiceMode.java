/*
 * Two service modes, FCM and HCM, declared in that order.
 */
package app.wallet;

public enum ServiceMode {
    FCM,
    HCM
}
