package base;

import android.os.Bundle;

import app.core.base.BaseActivity;

/**
 * Base of screens whose title comes from getTitleResId and which are tracked under
 * getAnalyticsScreenName.
 */
public abstract class BaseScreenActivity extends BaseActivity {
    public abstract int getTitleResId();

    public abstract String getAnalyticsScreenName();

    @Override
    public String getScreenName() {
        return getAnalyticsScreenName();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle(getTitleResId());
    }
}
