package contract;

import analytics.events.EventDate;

/** The shield screen (device not safe: overlay, no screen lock, key failure) as its presenter drives it. */
public interface ShieldView {
    void showOverlayDetected();

    void showScreenLockMissing(String countryCode);

    void showEncryptionError();

    void onRetryClicked();

    void setOverlayDetected(boolean overlayDetected);

    boolean isOverlayDetected();

    void openLockSettings();

    void openSecurityPrompt();

    void close();

    /** When the "why we need this" link was opened, for the screen-lock event. */
    EventDate getBgBlogHelper();
}
