package iban;

/** Injector of its screen; the app components implement it. */
public interface IbanFragmentInjector {
    void injectNotSupportedFragment(com.galnobex.ui.payment.not_supported.NotSupportedFragment fragment);
}
