package consents;

import com.galnobex.marketing_consents.ui.MarketingConsentsFragment;

/** Injector of the sign-up consents screen; the fragment graph implements it. */
public interface MarketingConsentsFragmentInjector {
    void injectMarketingConsentsFragment(MarketingConsentsFragment fragment);
}
