package contract;

/** The shield screen's presenter. */
public interface ShieldPresenterContract {
    /** Shows the screen for the mode and reports why the app is blocked. */
    void reportBlockReason();

    /** Does the mode's fix: close (overlay), open the lock settings, or check again (key failure). */
    void onStart();

    void observeStatus();

    void onDestroy();

    void onActionButtonClicked();

    void onSecondaryActionClicked();

    void onRetry();
}
