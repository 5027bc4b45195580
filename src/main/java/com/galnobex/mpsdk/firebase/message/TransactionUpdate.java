package com.galnobex.mpsdk.firebase.message;

import com.galnobex.domain.money.Money;
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2;
import com.galnobex.mpsdk.pasapi.legacy.GsonUTCDateAdapter;
import com.google.gson.annotations.JsonAdapter;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

/** A P2P or bank transfer update pushed by the server ("phyre.data"); every field may be absent. */
public class TransactionUpdate implements TransactionStatusUpdate {
    private String key;
    private TransactionStatus2 status;
    private Money amount;
    private String senderName;
    private String senderEmail;
    private String recipientPhone;
    @JsonAdapter(GsonUTCDateAdapter.class)
    private Date timestamp;

    @Override
    public String getKey() {
        return key;
    }

    /** The transaction's key, under the name the notifications use. */
    public String getTransactionKey() {
        return key;
    }

    @Override
    public TransactionStatus2 getStatus() {
        return status;
    }

    public Money getAmount() {
        return amount;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    /** The time in the device's zone; null when the push had none. */
    public LocalDateTime getTimestamp() {
        return timestamp == null ? null : LocalDateTime.ofInstant(timestamp.toInstant(), ZoneId.systemDefault());
    }
}
