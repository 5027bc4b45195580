/*
 * Validates a money-received notification and stores it as a ReceiveMoneyEvent under the
 * "receive_money_key" special-start entry, then reports to the callback without opening a screen.
 * Recipient phone, currency code and decimal amount are required. Timestamp, transaction key and
 * transaction are optional and stay null when absent.
 */
package app.notification.handlers;

import android.app.Activity;
import android.os.Bundle;

import app.flags.ReceiveMoneyEvent;
import app.settings2.AppPreferences;
import com.galnobex.R;
import com.galnobex.domain.money.Money;
import com.galnobex.transactions.domain.model.P2PReceiveTransaction;
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException;
import currency.MoneyFormatter;
import currency.Currency2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.LocalDateTime;

import deeplink.DeepLinkHandlerCallback;

public final class ReceiveMoneyHandler extends NotificationHandler {

    /**
     * These fields have no initializers, so the values parseBundle sets during the super
     * constructor are kept.
     */
    public Money amount;
    public String recipientPhone;
    public String transactionKey;
    public LocalDateTime timestamp;
    public P2PReceiveTransaction transaction;

    public ReceiveMoneyHandler(Activity activity, Bundle data) throws MessageDataNotProvidedException {
        super(activity, data);
    }

    @Override
    public final void handle(DeepLinkHandlerCallback callback) {
        ReceiveMoneyEvent receiveMoneyInfo = new ReceiveMoneyEvent(this.recipientPhone, this.amount, this.transactionKey, this.timestamp, this.transaction);
        new AppPreferences(this.activity).persistSpecialStart(receiveMoneyInfo, "receive_money_key");

        callback.onHandled();
    }

    @Override
    public final void parseBundle(Bundle data) throws MessageDataNotProvidedException {
        this.recipientPhone = this.getRequiredString(R.string.fbase_message_key_recipient_phone, data);
        String currencyCode = this.getRequiredString(R.string.fbase_message_key_currency_code, data);
        DecimalFormat format = MoneyFormatter.amountFormat;
        // The code is upper-cased and then trimmed, so " usd " is looked up as "USD".
        Currency2 currencyUnit = Currency2.valueOf(currencyCode.toUpperCase().trim());
        if (currencyUnit == null)
            throw new MessageDataNotProvidedException();

        String decimalAmount = this.getRequiredString(R.string.fbase_message_key_decimal_amount, data);

        try {
            // The amount must be a plain decimal string such as "12.50". Text like "12,50" throws
            // NumberFormatException, which is turned into a rejection.
            this.amount = Money.from(new BigDecimal(decimalAmount), currencyUnit);
        } catch (NumberFormatException e) {
            throw new MessageDataNotProvidedException();
        }

        // Null when the key is absent; a stored value of another type fails the cast with
        // ClassCastException.
        this.timestamp = (LocalDateTime)data.getSerializable(this.activity.getString(R.string.fbase_message_key_timestamp));
        this.transactionKey = data.getString(this.activity.getString(R.string.fbase_message_key_transaction_key));
        this.transaction = (P2PReceiveTransaction)data.getParcelable(this.activity.getString(R.string.fbase_message_key_transaction));
    }

    /**
     * Resolves the key from a string resource, then rejects the message when that key is missing.
     */
    public final String getRequiredString(int expectedMessageKeyIdentifier, Bundle data) throws MessageDataNotProvidedException {
        String messageKey = this.activity.getString(expectedMessageKeyIdentifier);

        String value = data.getString(messageKey);
        if (value == null)
            throw new MessageDataNotProvidedException();
        return value;
    }
}
