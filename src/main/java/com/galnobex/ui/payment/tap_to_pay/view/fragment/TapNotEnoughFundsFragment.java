/*
 * Shows the not-enough-funds screen of tap payment. onBaseCreate parses the "details_extra" JSON
 * argument into the wallet balance and an optional suggested top-up. bindViews then shows them in
 * the balance text and the top-up button. The button, the progress view's retry and
 * onTopUpButtonClicked all end in startTopUp. startTopUp logs an analytics event and hands the
 * suggested amount to the host activity. Taps on the balance text, the message or the image only
 * log an info event. bindViews dereferences walletBalance, so it needs onBaseCreate to have run
 * first.
 */
package com.galnobex.ui.payment.tap_to_pay.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galnobex.GalnoBex;
import com.galnobex.R;
import com.galnobex.domain.money.Money;
import com.galnobex.mpsdk.api.io.AvailableFundsInfo;
import com.galnobex.mpsdk.api.io.DualCurrencyMoney;
import com.galnobex.ui.payment.custom_view.PaymentProgressView;
import com.galnobex.ui.payment.custom_view.RetryClickAdapter;

import currency.Currency2;

import io.EventBuilder;

import java.math.BigDecimal;

import currency.MoneyFormatter;

import app.quaneVex.auth.PaymentFragmentBase;

import app.ui.BackNavigationLock;
import app.ui.PurchaseAmount;

import ui.quanevex.listeners.QuaneVexSupport;

import analytics.events.AnalyticsEvent;

public class TapNotEnoughFundsFragment extends PaymentFragmentBase<PurchaseAmount> {
    public static final int DEFAULT_INDEX = 0;
    public DualCurrencyMoney walletBalance;
    /**
     * Stays null when the arguments carry no suggested top-up. The button then keeps its layout
     * text, and startTopUp does nothing.
     */
    public PurchaseAmount suggestedTopUp;
    @BindView(R.id.fragment_not_enough_funds_available_balance_text_view)
    TextView vAvailableBalanceText;
    @BindView(R.id.fragment_not_enough_funds_payment_progress_view)
    PaymentProgressView vProgress;
    @BindView(R.id.fragment_not_enough_funds_top_up_button)
    Button vTopUpButton;
    /**
     * Set in bindViews and released in onDestroyView.
     */
    public Unbinder unbinder;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tap_not_enough_funds;
    }

    @Override
    public final String getScreenName() {
        return "not_enough_funds";
    }

    @Override
    public final void bindViews(View fragmentRootView) {
        // Fills the @BindView fields, so it must come before any use of vAvailableBalanceText,
        // vTopUpButton or vProgress below.
        unbinder = ButterKnife.bind(this, fragmentRootView);

        String availableBalanceText = formatAmount(R.string.available_balance_message, walletBalance.getValue(),
                walletBalance.getCurrency());

        // For a dual balance, a space and the money_in_parenthesis string for the converted amount
        // are appended after the main balance message.
        if (walletBalance.isDual()) {
            com.galnobex.mpsdk.api.io.Money converted = walletBalance.getConverted();
            availableBalanceText += " " + formatAmount(R.string.money_in_parenthesis,
                    converted.getValue(), converted.getCurrency());
        }
        vAvailableBalanceText.setText(availableBalanceText);

        if (suggestedTopUp != null) {
            String buttonText = formatAmount(R.string.not_enough_funds_to_up_with_message,
                    suggestedTopUp.value,
                    suggestedTopUp.currency);
            vTopUpButton.setText(buttonText);
        }

        // The cast throws ClassCastException if the host activity does not implement
        // BackNavigationLock.
        BackNavigationLock activity = (BackNavigationLock) getActivity();
        PaymentProgressView.RetryCallback retryCallback = new PaymentProgressView.RetryCallback() {
            @Override
            public final void onRetry() {
                startTopUp();
            }
        };
        vProgress.setup(activity);
        vProgress.retryListener = retryCallback;
        // A View holds one click listener, so the listener set just below replaces the
        // TopUpClickListener that the binding installed during ButterKnife.bind.
        vProgress.actionView = vTopUpButton;
        // The top-up button is routed through the progress view's retry callback.
        vTopUpButton.setOnClickListener(new RetryClickAdapter(retryCallback));
    }

    @Override
    public final void onBaseCreate() {
        // A missing key gives null, and Gson returns null for null or empty JSON. Both cases end
        // in the exception below; null arguments throw NullPointerException instead.
        String infoJson = getArguments().getString("details_extra");
        AvailableFundsInfo availableFundsInfo = new Gson().fromJson(infoJson, AvailableFundsInfo.class);
        if (availableFundsInfo == null) {
            throw new IllegalArgumentException("TapNotEnoughFundsFragment: details_extra is required!");
        }
        walletBalance = availableFundsInfo.getWalletBalance();
        // The suggested top-up is optional, unlike the wallet balance.
        DualCurrencyMoney topUpFunds = availableFundsInfo.getSuggestedTopUpFunds();
        if (topUpFunds != null) {
            suggestedTopUp = new PurchaseAmount(topUpFunds);
        }
    }

    /**
     * Wraps value and currency in a Money, formats it, and passes the result as the format
     * argument of the string resource resId.
     */
    public final String formatAmount(int resId, BigDecimal value, Currency2 currency) {
        Money suggestedTopUpAmount = Money.from(value, currency);
        return getString(resId, MoneyFormatter.formatMoney(suggestedTopUpAmount));
    }

    /**
     * Also reached from TopUpClickListener, which the binding sets on the top-up button.
     */
    @OnClick
    public void onTopUpButtonClicked() {
        startTopUp();
    }

    /**
     * The analytics event is tracked before the host check, so it is logged even when the activity
     * is not a QuaneVexSupport.
     */
    public final void startTopUp() {
        // With no suggested top-up, no event is logged and the host is not notified.
        if (suggestedTopUp != null) {
            EventBuilder eventBuilder = new EventBuilder();
            eventBuilder.name = "not_enough_funds_tap_top_up";
            // The amount is sent as BigDecimal.toString(), so its scale is kept; for example 12.50
            // is sent as "12.50", not "12.5".
            eventBuilder.addParam("amount", suggestedTopUp.value.toString());
            eventBuilder.addParam("currency", suggestedTopUp.currency.name());
            GalnoBex.instance.analyticsSdk.track(eventBuilder.build());

            FragmentActivity activity = getActivity();
            // Hosts that do not implement QuaneVexSupport get the analytics event but no top-up
            // request.
            if (activity instanceof QuaneVexSupport) {
                notifyTopUp((QuaneVexSupport) activity, suggestedTopUp);
            }
        }
    }

    /**
     * amount is cast to PurchaseAmount, so any other type throws ClassCastException.
     */
    public final void notifyTopUp(QuaneVexSupport support, Object amount) {
        support.onTopUpRequested((PurchaseAmount) amount);
    }

    /**
     * Reached from the three info listeners in the binding. It only logs an analytics event and
     * changes no state.
     */
    @OnClick({R.id.fragment_not_enough_funds_available_balance_text_view, R.id.fragment_not_enough_funds_message_text_view, R.id.fragment_not_enough_funds_image_view})
    public void onInfoClicked() {
        AnalyticsEvent event = EventBuilder.forName("not_enough_funds_tap_info");

        GalnoBex.instance.analyticsSdk.track(event);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if the view was destroyed before bindViews ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
