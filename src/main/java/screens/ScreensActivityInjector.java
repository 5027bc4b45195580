package screens;

import com.galnobex.ui.landing.LandingActivity;

/** Injector of the landing screen; the app components implement it. */
public interface ScreensActivityInjector {
    void injectLandingActivity(LandingActivity activity);
}
