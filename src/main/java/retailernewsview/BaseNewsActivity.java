package retailernewsview;

import base.BaseScreenActivity;

/**
 * Base of the news screens that are activities: title and screen name as in BaseScreenActivity,
 * and the scroll count is logged when the screen is left.
 */
public abstract class BaseNewsActivity extends BaseScreenActivity {
    /** Logs how often the list was scrolled. */
    public abstract void trackScrollCount();

    @Override
    public void onPause() {
        super.onPause();
        trackScrollCount();
    }
}
