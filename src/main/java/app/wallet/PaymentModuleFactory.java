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

    /** The signed-in user's wallet and session state (the payment module keeps it). */
    default UserSessionState getWalletStateService() {
        return getAccountModule();
    }
}
