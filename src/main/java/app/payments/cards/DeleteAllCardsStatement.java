/*
 * Holds SQL text that removes every payment card row, returned from c() for execution elsewhere.
 */
package app.payments.cards;

import s5.o_2;
import s5.v_2;

public final class DeleteAllCardsStatement extends v_2 {
    public DeleteAllCardsStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM payment_cards";
    }
}
