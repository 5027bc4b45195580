/*
 * Full-screen blocking screen shown in one of three ShieldMode states, read from the launching
 * intent. The mode and several helpers go into a ShieldPresenter. The presenter receives the
 * action, secondary and retry clicks, and the ShieldView methods here fill in the title, message
 * and buttons. In the screen-lock flow, the user is sent to the system lock settings and, if the
 * device reports a secure lock on return, the app restarts at SplashActivity.
 */
package com.galnobex.ui.payment.shield.view;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import analytics.events.EventDate;

import app.crypto.CryptoUtils;
import app.ui.AnalyticsScreen;
import app.wallet.flow.SupportChatRepository;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnobex.GalnoBex;
import com.galnobex.R;
import com.galnobex.ui.splash.SplashActivity;
import com.galnobex.webview.WebViewLauncherFactory;

import domain.profile.ProfileFlowProvider;

import shield.ShieldPresenter;

import app.ui.FullscreenActivity;

import app.presenter.BasePresenter;

import contract.ShieldPresenterContract;
import contract.ShieldView;

import intercom.IntercomNavigator;

public class ShieldActivity extends FullscreenActivity<BasePresenter> implements ShieldView {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Supplied by the caller through the "mode_extra" intent extra and passed unchanged to the
     * presenter.
     */
    public enum ShieldMode {
        OVERLAY_DETECTED,
        MISSING_SCREEN_LOCK,
        ENCRYPTION_KEY_GENERATING_ERROR
    }

    @BindView(R.id.ibClose)
    ImageButton vCloseButton;
    @BindView(R.id.shield_title_text)
    TextView vTitleText;
    @BindView(R.id.shield_message_text)
    TextView vMessageText;

    @BindView(R.id.shield_action_button)
    Button vActionButton;

    @BindView(R.id.btnSecondaryAction)
    Button vSecondaryActionButton;

    @BindView(R.id.shield_nav_bar_black)
    View vNavBarBlack;

    public ProfileFlowProvider errorReporter;
    public ShieldMode mode;

    public SupportChatRepository navigator;
    /**
     * Null until the secondary button is clicked in the screen-lock layout. Each click replaces it
     * with a new EventDate, which getBgBlogHelper returns.
     */
    public EventDate bgBlogHelper;
    public IntercomNavigator securitySettingsLauncher;
    /**
     * Written only through setOverlayDetected and read only through isOverlayDetected; nothing in
     * this activity branches on it.
     */
    public boolean overlayDetected;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_shield;
    }

    @Override
    public AnalyticsScreen getAnalyticsScreen() {
        return null;
    }

    @Override
    public String getOpenScreenName() {
        return "overlay_detected";
    }

    /**
     * Hides both the secondary and close buttons, leaving only the primary button, relabelled for
     * contacting support.
     */
    @Override
    public void showEncryptionError() {
        vTitleText.setText(R.string.encryption_unsuccessful_title);
        vMessageText.setText(R.string.encryption_key_generate_error_message);
        vActionButton.setText(R.string.global_btn_contact_support);
        vSecondaryActionButton.setVisibility(View.GONE);
        vCloseButton.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        // Relies on onHandleIntent having set mode. The SDK launcher comes from the GalnoBex
        // application singleton.
        return new ShieldPresenter(this, mode, errorReporter, navigator, GalnoBex.instance.sdkLauncher);
    }

    /** The screen shows its mode and reports it as soon as the presenter exists. */
    @Override
    public void onPresenterReady() {
        ((ShieldPresenterContract) presenter).reportBlockReason();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A missing extra gives null and fails just below. An extra of another Serializable type
        // fails at this cast with ClassCastException.
        mode = (ShieldMode) intent.getSerializableExtra("mode_extra");

        if (mode == null) {
            throw new IllegalStateException("mode_extra should be provided");
        }
    }

    @Override
    public void onRetryClicked() {
        ((ShieldPresenterContract) presenter).onRetry();
    }

    @Override
    public void onViewsBound() {
        super.onViewsBound();
        // ORs in the underline flag so the button's existing paint flags are kept.
        vSecondaryActionButton.setPaintFlags(vSecondaryActionButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public View getContentView() {
        // Returns the black nav-bar view, not the root layout, as the content view for the base
        // class.
        return vNavBarBlack;
    }

    @Override
    public void showOverlayDetected() {
        vTitleText.setText(R.string.overlay_detected_title);
        vMessageText.setText(R.string.overlay_detected_message);
        vActionButton.setText(R.string.overlay_detected_primary_action);
        vActionButton.setAllCaps(true);

        vSecondaryActionButton.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so calling show methods repeatedly
        // does not stack handlers.
        vSecondaryActionButton.setOnClickListener(v -> ((ShieldPresenterContract) presenter).onSecondaryActionClicked());

        vCloseButton.setVisibility(View.VISIBLE);
        // Finishes the activity directly without telling the presenter.
        vCloseButton.setOnClickListener(v -> finish());
    }

    @Override
    public void setOverlayDetected(boolean overlayDetected) {
        this.overlayDetected = overlayDetected;
    }

    @Override
    public void showScreenLockMissing(String countryCode) {
        vTitleText.setText(R.string.screen_lock_missing_title);
        vMessageText.setText(R.string.screen_lock_missing_message);

        vActionButton.setText(R.string.screen_lock_missing_action);

        // Unlike the overlay layout, no close button is offered here.
        vCloseButton.setVisibility(View.GONE);


        // countryCode must be non-null because equals is called on it. Only the exact value "BG"
        // shows the explanation button.
        if (!countryCode.equals("BG")) {
            vSecondaryActionButton.setVisibility(View.GONE);
        } else {
            vSecondaryActionButton.setVisibility(View.VISIBLE);
            vSecondaryActionButton.setText(R.string.why_we_need_this);
            vSecondaryActionButton.setOnClickListener(v -> {
                // Recorded before the web view opens, replacing any earlier instance on each
                // click.
                bgBlogHelper = new EventDate();
                WebViewLauncherFactory.INSTANCE.create("https://www.wallet-app.example/bg-blog/zashto-da-zaklyuchvame-ekrana-na-telefona-si")
                        .launch(this);
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are already set when the
        // base class's creation code runs.
        app.di2.ActivityComponentImpl.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void openLockSettings() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
        // If no installed activity handles the intent, nothing happens and the user stays on this
        // screen.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // This request code is matched in onActivityResult to recheck the lock.
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void openSecurityPrompt() {
        securitySettingsLauncher.openMessenger(this);
    }

    @Override
    public void close() {
        finish();
    }

    @OnClick
    public void onActionButtonClick() {
        ((ShieldPresenterContract) presenter).onActionButtonClicked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3) {
            // Check if a screen lock is configured
            Boolean overlayCheck = CryptoUtils.overlayCheckEnabled;
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // A null KeyguardManager is treated the same as having no screen lock.
            boolean hasScreenLock = keyguardManager != null && keyguardManager.isDeviceSecure();

            // If the screen lock is configured, navigate back to the SplashActivity
            if (hasScreenLock) {
                // Only a secure device leads on to SplashActivity. This activity is not finished
                // here, and without a lock the shield simply stays shown.
                Intent splashIntent = SplashActivity.createIntent(this, null, null);
                startActivity(splashIntent);
            }
        }
    }


    @Override
    public boolean isOverlayDetected() {
        return overlayDetected;
    }

    @Override
    public EventDate getBgBlogHelper() {
        return bgBlogHelper;
    }

}
