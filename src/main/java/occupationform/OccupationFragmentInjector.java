package occupationform;

import app.occupation.ui.OccupationFragment;

/** Injector of its screen; the app components implement it. */
public interface OccupationFragmentInjector {
    void inject(OccupationFragment fragment);
}
