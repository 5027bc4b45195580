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
}
