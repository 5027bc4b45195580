package settings;

import app.payment.DaldaLixView;

/**
 * The legal update screen as its presenter sees it: the terms, privacy and marketing checkboxes
 * (each one's url and checked state), which of them show, the changelog text and the submit button.
 */
public interface SettingsView extends DaldaLixView {

    /** Shows the changelog text. */
    void onPhoneNumberChanged(String changelog);

    /** The privacy checkbox's url. */
    String getCountryCode();

    /** The terms checkbox's url. */
    String getPhoneNumber();

    /** The marketing checkbox's url. */
    String getPinCode();

    /** Whether the privacy checkbox is checked. */
    boolean isLocked();

    /** Whether the terms checkbox is checked. */
    boolean isPinEnabled();

    /** Whether the marketing checkbox is checked. */
    boolean isVerified();

    /** Enables the submit button. */
    void setBiometricEnabled(boolean enabled);

    /** Shows the privacy checkbox. */
    void setAutoSignIn(boolean enabled);

    /** Shows the marketing checkbox. */
    void setNotificationsEnabled(boolean enabled);

    /** Shows the terms checkbox. */
    void setRememberMe(boolean enabled);
}
