package occupation;

import com.galnobex.ui.settings.profile.occupation.UserOccupationActivity;

/** Injector of its screen; the app components implement it. */
public interface OccupationActivityInjector {
    void injectUserOccupationActivity(UserOccupationActivity activity);
}
