package retailernewsview;

import android.os.Bundle;

import app.core.base.BaseActivity;

/**
 * Base of the news screens that are activities: the title comes from getTitleResId, the screen is
 * tracked under getAnalyticsScreenName, and the scroll count is logged when the screen is left.
 */
public abstract class BaseNewsActivity extends BaseActivity {
    public abstract int getTitleResId();

    public abstract String getAnalyticsScreenName();

    /** Logs how often the list was scrolled. */
    public abstract void trackScrollCount();

    @Override
    public String getScreenName() {
        return getAnalyticsScreenName();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle(getTitleResId());
    }

    @Override
    public void onPause() {
        super.onPause();
        trackScrollCount();
    }
}
