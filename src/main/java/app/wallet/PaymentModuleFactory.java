/*
 * Gives access to seven payment modules, all of type PaymentModuleImpl.
 */
package app.wallet;

import com.galnobex.mpsdk.impl.PaymentModuleImpl;

public interface PaymentModuleFactory {

    PaymentModuleImpl getCoreModule();
    PaymentModuleImpl getCardModule();
    PaymentModuleImpl getAccountModule();
    PaymentModuleImpl getTransferModule();
    PaymentModuleImpl getHistoryModule();
    PaymentModuleImpl getSettingsModule();
    PaymentModuleImpl getNotificationModule();

    /** The signed-in user's wallet state, kept by the core module. */
    default UserSessionState getWalletStateService() {
        // This compiles only because PaymentModuleImpl implements UserSessionState, and the wallet
        // state comes from whatever getCoreModule returns.
        return getCoreModule();
    }
}
