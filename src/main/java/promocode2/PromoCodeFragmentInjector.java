package promocode2;

/** Injector of the promo-code fragments; the fragment graph implements it. */
public interface PromoCodeFragmentInjector {
    void injectPromoCodeRequirementsFragment(PromoCodeRequirementsFragment fragment);

    void injectPromoCodeRedeemedFragment(PromoCodeRedeemedFragment fragment);
}
