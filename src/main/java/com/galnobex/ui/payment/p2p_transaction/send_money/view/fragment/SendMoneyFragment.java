/*
 * Runs the enter-amount step of sending money to one contact. onBaseCreate decodes the recipient
 * and wallet currencies from JSON arguments, along with the selected currency index and the
 * minimum amount, and fails fast if the recipient or the currencies are missing. bindViews then
 * fills the views, attaches the watchers and the currency spinner, and pre-fills any initial
 * amount. The hosting activity, cast to SendMoneyView and kept as presenter2, judges amount
 * validity and receives the finished SendRequest. isAmountValid and submitPayment parse the amount
 * text the same way, and text that will not parse counts as invalid.
 */
package com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnobex.R;
import com.galnobex.domain.money.Money;
import com.galnobex.extras.GsonUriTypeHierarchyAdapter;
import com.galnobex.ui.payment.custom_view.PaymentProgressView;
import com.galnobex.ui.payment.custom_view.RetryClickAdapter;

import contacts2.PhoneContact;

import app.lock.session.TouchListener;

import currency.Currency2;

import app.p2p2.DecimalInputFilter;
import app.p2p2.SendMoneyView;

import currency.MoneyFormatter;

import sendmoney.ErrorClearConsumer;
import sendmoney.SendMoneyBaseFragment;
import sendmoney.SendMoneyFragmentHolder;
import sendmoney.SwitchingConsumer;

import app.ui.BackNavigationLock;

import app.settings2.ViewUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

public class SendMoneyFragment extends SendMoneyBaseFragment<SendMoneyFragment.SendRequest> {
    /**
     * An initial amount is pre-filled only when it is strictly greater than this value.
     */
    public static final int INITIAL_VALUE = 0;

    @BindView(R.id.spCurrencies)
    Spinner spCurrencies;

    @BindView(R.id.tvCurrency)
    TextView tvCurrency;

    @BindView(R.id.etAmount)
    EditText vAmountInput;

    @BindView(R.id.fragment_send_money_send_button)
    Button vSendButton;

    @BindView(R.id.tvSendMoneyMessage)
    TextView vMessageText;

    @BindView(R.id.tvBalanceTitle)
    TextView tvBalanceTitle;

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.tvDifferenCurrencySenderMessage)
    TextView tvDifferenCurrencySenderMessage;

    @BindView(R.id.tvNoFees)
    TextView tvNoFees;

    @BindView(R.id.fragment_send_money_payment_progress_view)
    PaymentProgressView vPaymentProgress;

    @BindView(R.id.etDescription)
    TextInputEditText vDescriptionEditText;

    @BindView(R.id.descriptionTextInputLayout)
    TextInputLayout vDescriptionTextLayout;


    public List<Currency2> walletCurrencies;
    public SendMoneyView presenter2;
    public String recipientReceiveText;
    public String noFeesText;
    public String balanceExceededText;
    public Double amountLimit;
    public boolean hasAmountLimit;
    public double minimumAmount;
    public int currencyPosition;
    /**
     * Captured in bindViews from the amount field's starting colour, so setErrorState can restore
     * it after showing errorColor.
     */
    public int defaultAmountTextColor;
    public int greyTextColor;
    public int errorColor;
    /**
     * Copied into the next SendRequest's confirmed flag, then reset to false once that request is
     * handed to the activity.
     */
    public boolean resendPending = false;
    /**
     * The input that had focus when storeFocusedInput ran. The currency listener reopens the
     * keyboard on it after a pick.
     */
    public EditText focusedInput;

    @Override
    public final String getScreenName() {
        return "send_money";
    }

    @Override
    public final void onBaseCreate() {
        BaseBundle args = getArguments();
        GsonBuilder builder = new GsonBuilder();
        // A type hierarchy adapter also covers Uri subclasses, so any Uri values inside the
        // argument JSON can be read.
        builder.registerTypeHierarchyAdapter(Uri.class, new GsonUriTypeHierarchyAdapter());
        Gson gson = builder.create();

        if (args != null) {
            // A missing or null extra makes fromJson return null, which the check below rejects.
            recipient = gson.fromJson(args.getString("recipient_contact_extra"), PhoneContact.class);

            if(recipient == null) {
                throw new IllegalArgumentException("SendMoneyBaseFragment requires 'recipient_contact_extra' to start");
            }
        } else {
            throw new IllegalArgumentException("SendMoneyBaseFragment requires 'recipient_contact_extra' to start");
        }

        // The TypeToken subclass keeps the element type. Decoding with plain List.class would give
        // a list of generic maps rather than Currency2 objects.
        Type currencyType = new CurrencyListTypeToken().getType();
        walletCurrencies = (List) gson.fromJson(args.getString("wallet_currency_extra"), currencyType);
        // Bundle getters return 0 for missing keys, so absent extras mean the first currency and a
        // zero minimum.
        currencyPosition = args.getInt("currencyPos");
        minimumAmount = args.getDouble("minimumAmount");

        if(walletCurrencies == null) {
            throw new IllegalArgumentException("SendMoneyFragment requires 'wallet_currency_extra' to start");
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_send_money;
    }

    @Override
    public final PaymentProgressView getProgressView() {
        return vPaymentProgress;
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);

        // Branded recipients get no intro message. Others see one formatted with their display
        // name and E.164 number.
        if(recipient.hasBrands()) {
            vMessageText.setVisibility(View.GONE);
        } else {
            String cardHolderName = recipient.getDisplayName();
            String cardLastDigits = recipient.getE164Number();

            vMessageText.setText(
                    getString(R.string.fragment_send_money_fragment_message, cardHolderName, cardLastDigits));
        }
        vAmountInput.setFilters(new InputFilter[] { new DecimalInputFilter() });

        // Disable send buttons depending on amount validity
        vSendButton.setEnabled(isAmountValid());

        recipientReceiveText = getString(R.string.recipient_will_receive_currency);
        noFeesText = getString(R.string.top_up_no_fees);
        balanceExceededText = getString(R.string.exchange_inp_err_balance_exceeded);
        // Read before setErrorState can recolour the field, so it holds the layout's original text
        // colour.
        defaultAmountTextColor = vAmountInput.getCurrentTextColor();
        greyTextColor = ContextCompat.getColor(getContext(), R.color.grey500);
        errorColor = ContextCompat.getColor(getContext(), R.color.error);

        // Amount inputs listeners
        vAmountInput.addTextChangedListener(new AmountTextWatcher(this));
        // The description field may be absent from the layout. In that case the description is
        // treated as an empty string everywhere.
        if(vDescriptionEditText != null) {
            vDescriptionEditText.addTextChangedListener(new SendButtonTextWatcher(this));
            vDescriptionEditText.setOnEditorActionListener(new SendMoneyFragmentHolder(this));
        }

        setupCurrencySpinner();

        PaymentProgressListener progressListener = new PaymentProgressListener(this);
        // The hosting activity must implement BackNavigationLock and SendMoneyView; otherwise this
        // cast and the one below throw ClassCastException.
        vPaymentProgress.setup((BackNavigationLock) getActivity());
        vPaymentProgress.retryListener = progressListener;
        // The send button serves as the progress view's action view, and clicking it calls the
        // same PaymentProgressListener that is set as the retry listener.
        vPaymentProgress.actionView = vSendButton;
        vSendButton.setOnClickListener(new RetryClickAdapter(progressListener));

        presenter2 = ((SendMoneyView) getActivity());
        ViewUtils.showKeyboard(getContext(), vAmountInput);

        // Pre-fill the amount when an initial amount was passed
        Money initialAmount = (Money) getArguments().getSerializable("initial_amount");
        // Amounts of zero or less are ignored. Example: with EUR selected, 12.50 EUR is written
        // into the field as "12.50", while 12.50 USD leaves the field empty and asks the activity
        // to confirm.
        if (initialAmount != null && initialAmount.getValue().doubleValue() > INITIAL_VALUE) {
            // Compared only with the wallet currency at currencyPosition, ignoring case. A match
            // fills the field, which triggers the amount watcher. Otherwise the activity is asked
            // to confirm the conversion.
            if (walletCurrencies.get(currencyPosition).toJavaCurrency().getCurrencyCode().equalsIgnoreCase(initialAmount.getCurrency().toJavaCurrency().getCurrencyCode())) {
                // toPlainString avoids exponent form, so a value such as 1E+2 is written as "100".
                vAmountInput.setText(initialAmount.getValue().toPlainString());
            } else { // the initial amount is in a different currency than the selected wallet currency
                presenter2.showConfirmation(initialAmount, walletCurrencies.get(currencyPosition));
            }

            //place cursor at end
            vAmountInput.setSelection(vAmountInput.getText().length());
            // Overwrites the label with the selected currency's ISO code. The label is visible
            // only in the single-currency case, because with several currencies it is INVISIBLE.
            tvCurrency.setText(walletCurrencies.get(currencyPosition).toJavaCurrency().getCurrencyCode());
        }

        String contactName = recipient.getDisplayName();
        // A "dms" recipient with a non-empty name gets a donation hint and a Donate button, unless
        // its lowercased name equals the one excluded here.
        if (recipient.getId().equals("dms") && !TextUtils.isEmpty(contactName) && !contactName.toLowerCase().equals("unicef")) {
            if (vDescriptionTextLayout != null) {
                vDescriptionTextLayout.setHint(getString(R.string.dmsSendMoneyDescription));
            }
            vSendButton.setText(R.string.donate);
        }
    }

    /**
     * With a single currency, a plain label replaces the spinner. Otherwise the spinner lists all
     * wallet currencies starting at currencyPosition, and each pick goes to
     * CurrencySelectedListener.
     */
    public final void setupCurrencySpinner() {
        if (walletCurrencies.size() == 1) {
            tvCurrency.setText(walletCurrencies.get(0).toString());
            spCurrencies.setVisibility(View.GONE);
            tvCurrency.setVisibility(View.VISIBLE);
        } else {
            ArrayAdapter<Currency2> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.currencies_spinner_item, walletCurrencies);
            spinnerAdapter.setDropDownViewResource(R.layout.currencies_dropdown_spinner_item);

            spCurrencies.setAdapter(spinnerAdapter);
            spCurrencies.setSelection(currencyPosition);
            spCurrencies.setOnTouchListener(new TouchListener(this, 1));
            spCurrencies.setOnItemSelectedListener(new CurrencySelectedListener());

            tvCurrency.setVisibility(View.INVISIBLE);
            spCurrencies.setVisibility(View.VISIBLE);
        }
    }

    public final void setBalance(String balance) {
        tvBalance.setText(balance);
    }

    /**
     * A non-null value shows the "recipient will receive" line formatted with the converted
     * amount. The fee line is hidden only while it shows the no-fees text, so an error or limit
     * message stays visible. Null hides the converted line and shows the fee line again.
     */
    public final void showConvertedAmount(@Nullable Money value) {
        if(value != null) {
            tvDifferenCurrencySenderMessage.setVisibility(View.VISIBLE);
            tvDifferenCurrencySenderMessage.setText(String.format(this.recipientReceiveText,
                    MoneyFormatter.formatAmount(value, MoneyFormatter.amountFormat)));
            if (tvNoFees.getText().toString().equals(noFeesText)) {
                tvNoFees.setVisibility(View.INVISIBLE);
            }
        } else {
            tvNoFees.setVisibility(View.VISIBLE);
            tvDifferenCurrencySenderMessage.setVisibility(View.GONE);
        }
    }

    public final void setAmount(Money expectedPayment) {
        // Null leaves the current input untouched. A non-null value replaces it, which fires the
        // amount watcher.
        if (expectedPayment != null) {
            vAmountInput.setText(expectedPayment.getValue().toPlainString());
        }
    }

    public final void updateSendButton() {
        vSendButton.setEnabled(isAmountValid());
    }

    /**
     * true paints the amount, balance and fee line in errorColor, puts the balance-exceeded text
     * on the fee line and hides the converted amount. false restores the default and grey colours
     * and the no-fees text, unless a limit applies.
     */
    public final void setErrorState(boolean amountErrorIndex) {
        if(amountErrorIndex) {
            vAmountInput.setTextColor(errorColor);
            tvNoFees.setText(balanceExceededText);
            tvNoFees.setTextColor(errorColor);
            tvNoFees.setVisibility(View.VISIBLE);
            tvBalanceTitle.setTextColor(errorColor);
            tvBalance.setTextColor(errorColor);
            tvDifferenCurrencySenderMessage.setText(null);
            tvDifferenCurrencySenderMessage.setVisibility(View.GONE);
        } else {
            // If there is a limit on the amount, the limit is shown instead of the no fees text
            if(hasAmountLimit && amountLimit != null) {
                vAmountInput.setTextColor(defaultAmountTextColor);
                tvBalanceTitle.setTextColor(greyTextColor);
                tvBalance.setTextColor(greyTextColor);
                presenter2.showLimit(amountLimit);
                // Returns before the fee line reset below, leaving the fee line to the limit.
                return;
            }

            vAmountInput.setTextColor(defaultAmountTextColor);

            tvNoFees.setText(noFeesText);
            tvNoFees.setTextColor(greyTextColor);
            tvBalanceTitle.setTextColor(greyTextColor);
            tvBalance.setTextColor(greyTextColor);
        }
    }

    public final void showMinimumAmountError(String convertedMinimum) {
        // Uses the fee line for the message, formatted with the already converted minimum. The
        // message stays until setErrorState(false) without a limit resets the text.
        tvNoFees.setText(getString(R.string.send_money_minimum_amount, convertedMinimum));
        tvNoFees.setTextColor(errorColor);
        tvNoFees.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the layout has no description field. Otherwise true hands the layout to
     * SwitchingConsumer with the message, and false hands it to ErrorClearConsumer.
     */
    public final void setDescriptionError(String message, boolean anErrorIndex) {
        if (anErrorIndex) {
            Optional.ofNullable(vDescriptionTextLayout)
                    .ifPresent(new SwitchingConsumer(message, 0));
        } else {
            Optional.ofNullable(vDescriptionTextLayout)
                    .ifPresent(new ErrorClearConsumer(0));
        }
    }

    /**
     * Reads the amount and description, re-checks them with presenter2 and, if they are valid,
     * hands a SendRequest to the hosting activity through setListener. An invalid amount shows a
     * not-enough-funds toast, and unparsable text shows a number-format toast.
     */
    public static void submitPayment(SendMoneyFragment fragment) {
        try {
            // Empty text, a lone "." or a comma separator throw NumberFormatException here: "1,5"
            // fails while "1.5" parses.
            BigDecimal amount = new BigDecimal(fragment.vAmountInput.getText().toString());
            String description = "";
            if(fragment.vDescriptionEditText != null) {
                description = fragment.vDescriptionEditText.getText().toString();
            }

            if(fragment.presenter2.isValidAmount(amount, description)) {
                // resendPending becomes the request's confirmed flag and is then cleared, so one
                // confirmation covers only one send.
                SendRequest request = new SendRequest(amount, description, fragment.resendPending);

                ((SendMoneyView) fragment.getActivity()).setListener(request);
                fragment.resendPending = false;

            } else {
                Toast.makeText(fragment.getContext(), R.string.send_money_not_enough_funds_message, Toast.LENGTH_SHORT).show();
            }

        } catch (NumberFormatException e) {
            Toast.makeText(fragment.getContext(), R.string.send_money_number_format_exception_toast, Toast.LENGTH_SHORT).show();
        }
    }

    // Remembers which input had focus and hides the keyboard
    public static void storeFocusedInput(SendMoneyFragment fragment) {
        // The amount field wins if it is focused; otherwise the description field, if present and
        // focused; otherwise null, so a later spinner pick does not reopen the keyboard.
        fragment.focusedInput = fragment.vAmountInput.isFocused() ? fragment.vAmountInput
                : (fragment.vDescriptionEditText != null && fragment.vDescriptionEditText.isFocused()) ? fragment.vDescriptionEditText : null;
        ViewUtils.hideKeyboard(fragment.getActivity());
    }

    /**
     * Parses the same way as submitPayment but with no side effects. Empty or unparsable text
     * gives false; otherwise presenter2 decides from the amount and the description, which is
     * empty when the field is absent.
     */
    public final boolean isAmountValid() {
        try {
            BigDecimal amount = new BigDecimal(vAmountInput.getText().toString());
            String description = "";
            if(vDescriptionEditText != null) {
                description = vDescriptionEditText.getText().toString();
            }

            return presenter2.isValidAmount(amount, description);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Holds one send: the parsed amount, the description text and whether it was already
     * confirmed, taken from resendPending.
     */
    public static final class SendRequest {
        public final BigDecimal amount;
        public final String description;
        public final boolean confirmed;

        public SendRequest(BigDecimal amount, String description, boolean confirmed) {
            this.amount = amount;
            this.description = description;
            this.confirmed = confirmed;
        }
    }

    /**
     * Handles spinner picks: the position goes to presenter2.showStep, the send button's enabled
     * state is re-evaluated, and the keyboard reopens on the stored input if there is one.
     */
    public final class CurrencySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            presenter2.showStep(position);
            vSendButton.setEnabled(isAmountValid());

            if (focusedInput != null) {
                ViewUtils.showKeyboard(getContext(), focusedInput);
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> parent) {
            if (focusedInput != null) {
                ViewUtils.showKeyboard(getContext(), focusedInput);
            }
        }
    }

    public final void hideProgress() {
        vPaymentProgress.showContent();
    }
}
