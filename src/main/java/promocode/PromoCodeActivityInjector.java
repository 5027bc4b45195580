package promocode;

/** Injector of its screen; the app components implement it. */
public interface PromoCodeActivityInjector {
    void injectPromoCodeActivity(com.galnobex.ui.promocode.view.PromoCodeActivity activity);
}
