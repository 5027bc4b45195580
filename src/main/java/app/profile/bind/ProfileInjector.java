/*
 * Injection entry point that ProfileInjectionListener casts the generated component to.
 */
package app.profile.bind;

import com.galnobex.ui.settings.profile.MyProfileActivity;

public interface ProfileInjector {
    void inject(MyProfileActivity injectee);
}
