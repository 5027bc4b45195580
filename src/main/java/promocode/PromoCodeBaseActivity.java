package promocode;

import android.os.Bundle;

import app.core.base.BaseActivity;
import app.presenter.BasePresenter;
import app.ui.AnalyticsScreen;

import com.galnobex.ui.promocode.view.PromoCodeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the promo code screen: injected by its activity graph once it has a context; on create
 * it binds the layout, sets up the toolbar and makes the presenter, which it destroys with itself.
 * Back is ignored while the screen says it is not enabled.
 */
public abstract class PromoCodeBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public BasePresenter presenter;
    public boolean backEnabled = true;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public PromoCodeBaseActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((PromoCodeActivityInjector) generatedComponent()).injectPromoCodeActivity((PromoCodeActivity) this);
            }
        });
    }

    public abstract AnalyticsScreen getAnalyticsScreen();

    public abstract void bindLayout();

    public abstract BasePresenter createPresenter();

    public abstract void setupToolbar();

    public abstract boolean isBackEnabled();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout();
        setupToolbar();
        presenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (isBackEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
