package credits;

import com.galnobex.credits.dashboard.ui.CreditsDashboardFragment;

/** Injector of its screen; the app components implement it. */
public interface CreditsFragmentInjector {
    void inject(CreditsDashboardFragment fragment);
}
