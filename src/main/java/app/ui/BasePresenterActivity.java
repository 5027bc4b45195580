/*
 * Wires a LoadingErrorSuccessDisplayer and a presenter into a fixed onCreate order: the displayer
 * is created and observed, then onPreCreate runs, then the optional content layout, ButterKnife
 * binding, intent handling, onViewsBound, and finally createPresenter and onPresenterReady.
 * DaldaLixView calls for messages, errors, loading and state setup are forwarded to the displayer.
 * active is true between onResume and onPause. The presenter is null in every hook before
 * onPresenterReady.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import app.payment.DaldaLixView;
import app.presenter.BasePresenter;

import butterknife.ButterKnife;

import com.galnobex.core.daldalix.ErrorDialogBuilder;
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer;
import com.galnobex.core.daldalix.SuccessStateBuilder;
import com.galnobex.mpsdk.api.io.MPSDKError;

import kotlin.Unit;

/**
 * Activity with presenter injected functionality. Uses ButterKnife binding and an optional content layout
 */
@Deprecated
public abstract class BasePresenterActivity<P extends BasePresenter> extends AnalyticsActivity implements DaldaLixView {

    public P presenter;
    public LoadingErrorSuccessDisplayer displayer;
    public boolean pendingFlag = false;
    public boolean active;

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public abstract P createPresenter();

    public void onPreCreate() {
    }

    public void onHandleIntent(Intent intent) {
    }

    /**
     * method called when presenter is created
     */
    public void onPresenterReady() {
    }

    public void onViewsBound() {
    }

    /**
     * The default -1 makes applyContentLayout skip setContentView.
     */
    public int getContentLayoutId() {
        return -1;
    }

    public void applyContentLayout() {
        int contentLayoutId = getContentLayoutId();
        if (contentLayoutId != -1) {
            setContentView(contentLayoutId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before any hook runs, so onPreCreate and later hooks can already use the
        // forwarding methods.
        displayer = new LoadingErrorSuccessDisplayer(this, getSupportFragmentManager());
        getLifecycle().addObserver(displayer);

        onPreCreate();

        applyContentLayout();

        // Runs after the content layout is applied, because ButterKnife finds the bound views in
        // the activity's content.
        ButterKnife.bind(this);

        onHandleIntent(getIntent());
        onViewsBound();

        // Created only after the intent and views are handled, so createPresenter can use both.
        this.presenter = createPresenter();

        onPresenterReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Cleared after the presenter's onDestroy so the destroyed activity no longer references
        // it.
        presenter = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        setActive(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setActive(true);
    }

    @Override
    public final void showMessage(int textId) {
        displayer.showMessage(textId);
    }

    @Override
    public final boolean handleError(MPSDKError sdkError) {
        return displayer.handleError(sdkError);
    }

    @Override
    public final void showError(Throwable error) {
        displayer.showError(error);
    }

    @Override
    public final void hideLoading() {
        displayer.hideLoading();
    }

    @Override
    public final void configureState(kotlin.jvm.functions.Function1<? super ErrorDialogBuilder, Unit> displayErrorModifier) {
        displayer.configureState(displayErrorModifier);
    }

    @Override
    public final void configureStateExtended(kotlin.jvm.functions.Function1<? super SuccessStateBuilder, Unit> displayModifier) {
        displayer.configureStateExtended(displayModifier);
    }
}
