/*
 * Lets back navigation be blocked through BackNavigationLock. While backDisabled is true, a back
 * press shows a short toast instead of calling super, so neither navigation nor the parent's back
 * analytics event happens.
 */
package app.ui;

import android.widget.Toast;

import app.presenter.BasePresenter;

import com.galnobex.R;

public abstract class BackLockedActivity<P extends BasePresenter> extends BasePresenterActivity<P> implements BackNavigationLock {

    public boolean backDisabled = false;

    @Override
    public final void setBackDisabled(boolean backDisabled) {
        this.backDisabled = backDisabled;
    }

    @Override
    public void onBackPressed() {
        if (backDisabled) {
            Toast.makeText(this, R.string.back_disabled_message, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }
}
