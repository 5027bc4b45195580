/*
 * Holds the five values of one received transfer. The constructor assigns each argument to a
 * public final field without checks, so nulls are kept as given and no field can be reassigned
 * later.
 */
package app.flags;

import com.galnobex.domain.money.Money;
import com.galnobex.transactions.domain.model.P2PReceiveTransaction;

import java.time.LocalDateTime;

/** Money received from another user, stored as the special start that opens its details. */
public final class ReceiveMoneyEvent {
    public final String recipientPhone;
    public final Money amount;
    public final String transactionKey;
    /**
     * A LocalDateTime carries no zone or offset.
     */
    public final LocalDateTime timestamp;
    public final P2PReceiveTransaction transaction;

    public ReceiveMoneyEvent(String recipientPhone, Money amount, String transactionKey, LocalDateTime timestamp,
            P2PReceiveTransaction transaction) {
        this.recipientPhone = recipientPhone;
        this.amount = amount;
        this.transactionKey = transactionKey;
        this.timestamp = timestamp;
        this.transaction = transaction;
    }
}
