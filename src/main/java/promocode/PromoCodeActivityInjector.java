package promocode;

import com.galnobex.ui.promocode.view.PromoCodeActivity;

/** Injector of its screen; the app components implement it. */
public interface PromoCodeActivityInjector {
    void injectPromoCodeActivity(PromoCodeActivity activity);
}
