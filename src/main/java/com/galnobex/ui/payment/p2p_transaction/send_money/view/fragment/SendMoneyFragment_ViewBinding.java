/*
 * Assigns SendMoneyFragment's view fields from an inflated layout and clears them again on unbind.
 * Required views are found with findRequiredView, which throws naming the field when the id is
 * missing, and castView throws when the view has the wrong class. The two description views use
 * plain findViewById instead, so those fields can be null. No listeners are wired here; watchers
 * such as AmountTextWatcher read these fields after binding.
 */
package com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;
import com.galnobex.ui.payment.custom_view.PaymentProgressView;

public class SendMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind.
   */
  public SendMoneyFragment target;

  /**
   * Must run after the layout is inflated, since every lookup searches source. If a required
   * lookup throws, the fields after it stay unset.
   */
  public SendMoneyFragment_ViewBinding(SendMoneyFragment target, View source) {
    this.target = target;

    target.vMessageText = Utils.castView(Utils.findRequiredView(source, R.id.tvSendMoneyMessage, "field 'vMessageText'"), R.id.tvSendMoneyMessage, "field 'vMessageText'", TextView.class);
    target.vAmountInput = Utils.castView(Utils.findRequiredView(source, R.id.etAmount, "field 'vAmountInput'"), R.id.etAmount, "field 'vAmountInput'", EditText.class);
    // Optional views: may be absent from the layout
    target.vDescriptionTextLayout = Utils.castView(source.findViewById(R.id.descriptionTextInputLayout), R.id.descriptionTextInputLayout, "field 'vDescriptionTextLayout'", TextInputLayout.class);
    // When findViewById finds nothing, this field is null rather than causing an exception, so
    // code using either description field has to check for null.
    target.vDescriptionEditText = Utils.castView(source.findViewById(R.id.etSendMoneyDescription), R.id.etSendMoneyDescription, "field 'vDescriptionEditText'", TextInputEditText.class);
    // Read by AmountTextWatcher, SendButtonTextWatcher and PaymentProgressListener to enable or
    // disable sending.
    target.vSendButton = Utils.castView(Utils.findRequiredView(source, R.id.fragment_send_money_send_button, "field 'vSendButton'"), R.id.fragment_send_money_send_button, "field 'vSendButton'", Button.class);
    target.vPaymentProgress = Utils.castView(Utils.findRequiredView(source, R.id.fragment_send_money_payment_progress_view, "field 'vPaymentProgress'"), R.id.fragment_send_money_payment_progress_view, "field 'vPaymentProgress'", PaymentProgressView.class);
    target.tvCurrency = Utils.castView(Utils.findRequiredView(source, R.id.tvCurrency, "field 'tvCurrency'"), R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.tvDifferenCurrencySenderMessage = Utils.castView(Utils.findRequiredView(source, R.id.tvDifferenCurrencySenderMessage, "field 'tvDifferenCurrencySenderMessage'"), R.id.tvDifferenCurrencySenderMessage, "field 'tvDifferenCurrencySenderMessage'", TextView.class);
    target.spCurrencies = Utils.castView(Utils.findRequiredView(source, R.id.spCurrencies, "field 'spCurrencies'"), R.id.spCurrencies, "field 'spCurrencies'", Spinner.class);
    target.tvBalanceTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvBalanceTitle, "field 'tvBalanceTitle'"), R.id.tvBalanceTitle, "field 'tvBalanceTitle'", TextView.class);
    target.tvBalance = Utils.castView(Utils.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'"), R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvNoFees = Utils.castView(Utils.findRequiredView(source, R.id.tvNoFees, "field 'tvNoFees'"), R.id.tvNoFees, "field 'tvNoFees'", TextView.class);
  }

  @Override
  public void unbind() {
    SendMoneyFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment stops referencing these views once unbound.
    target.vMessageText = null;
    target.vAmountInput = null;
    target.vDescriptionTextLayout = null;
    target.vDescriptionEditText = null;
    target.vSendButton = null;
    target.vPaymentProgress = null;
    target.tvCurrency = null;
    target.tvDifferenCurrencySenderMessage = null;
    target.spCurrencies = null;
    target.tvBalanceTitle = null;
    target.tvBalance = null;
    target.tvNoFees = null;
  }
}
