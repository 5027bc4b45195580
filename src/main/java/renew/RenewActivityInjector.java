package renew;

import com.galnobex.payment_cards.renew.ui.RenewPaymentCardActivity;

/** Injector of its screen; the app components implement it. */
public interface RenewActivityInjector {
    void injectRenewPaymentCardActivity(RenewPaymentCardActivity activity);
}
