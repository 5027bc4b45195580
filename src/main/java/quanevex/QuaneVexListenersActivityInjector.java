package quanevex;

/** Injector of its screen; the app components implement it. */
public interface QuaneVexListenersActivityInjector {
    void injectQuaneVexActivity(com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity activity);
}
