/*
 * Holds SQL from c() that deletes one payment card row, matched on its single token parameter.
 */
package app.payments.cards;

import s5.o_2;
import s5.v_2;

public final class DeleteCardStatement extends v_2 {
    public DeleteCardStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM payment_cards WHERE token = ?";
    }
}
