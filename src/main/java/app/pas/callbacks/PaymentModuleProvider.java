/*
 * Builds one payment module at construction and hands that same instance to every module getter of
 * the factory interface. Account, card, history and all the other getters therefore share one
 * object and its state. The constructor passes its nine dependencies on, together with a server
 * URL constant and a fixed path string, and then calls init(true) before any getter can run.
 */
package app.pas.callbacks;

import app.device.DeviceInfoProvider;
import app.device.DeviceStateProvider;
import pas.api.AuthApi;
import pas.api.CreditCardApi;
import pas.api.PasApi;
import app.wallet.PaymentModuleFactory;

import com.galnobex.GalnoBex;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;

import configuration.GetConfigurationUseCase;

import security.EncryptUseCase;

import security2.SecurityStateManager;

public final class PaymentModuleProvider implements PaymentModuleFactory {
    /**
     * Assigned once in the constructor; each getter returns it under the raw PaymentModuleImpl
     * type.
     */
    public final PaymentModuleImpl<?> paymentModule;

    public PaymentModuleProvider(GalnoBex galnoBex, SecurityStateManager securityStateManager, DeviceStateProvider deviceStateProvider, DeviceInfoProvider deviceInfoProvider, GetConfigurationUseCase getConfigurationUseCase, CreditCardApi creditCardApi, AuthApi authApi, PasApi pasApi, EncryptUseCase encryptUseCase) {
        // Argument order matters here. The URL constant and the path string sit between the
        // security manager and the device state provider, and the encrypt use case comes before
        // the three APIs, which differs from this constructor's own parameter order.
        PaymentModuleImpl<?> paymentModuleImpl = new PaymentModuleImpl<>(galnoBex, securityStateManager, com.galnobex.network.ServerUrls.paymentServer, "api/19/3/", deviceStateProvider, deviceInfoProvider, getConfigurationUseCase, encryptUseCase, creditCardApi, authApi, pasApi);
        this.paymentModule = paymentModuleImpl;
        // init is called inside the constructor, so any provider that finishes construction holds
        // a module on which init(true) has already been called.
        paymentModuleImpl.init(true);
    }

    @Override // app.wallet.PaymentModuleFactory
    public final PaymentModuleImpl getAccountModule() {
        return this.paymentModule;
    }

    @Override // app.wallet.PaymentModuleFactory
    public final PaymentModuleImpl getCardModule() {
        return this.paymentModule;
    }

    @Override // app.wallet.PaymentModuleFactory
    public final PaymentModuleImpl getCoreModule() {
        return this.paymentModule;
    }

    @Override // app.wallet.PaymentModuleFactory
    public final PaymentModuleImpl getHistoryModule() {
        return this.paymentModule;
    }

    @Override // app.wallet.PaymentModuleFactory
    public final PaymentModuleImpl getNotificationModule() {
        return this.paymentModule;
    }

    @Override // app.wallet.PaymentModuleFactory
    public final PaymentModuleImpl getSettingsModule() {
        return this.paymentModule;
    }

    @Override // app.wallet.PaymentModuleFactory
    public final PaymentModuleImpl getTransferModule() {
        return this.paymentModule;
    }
}
