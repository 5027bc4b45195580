/*
 * Lets callers switch an activity's back navigation off and on again.
 */
package app.ui;

public interface BackNavigationLock {
    void setBackDisabled(boolean disabled);
}
