/*
 * Holds SQL from c() that deletes every supported push provision provider row linked to one card
 * token.
 */
package app.payments.cards;

import s5.o_2;
import s5.v_2;

public final class DeleteProviderStatement extends v_2 {
    public DeleteProviderStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM supported_push_provision_providers WHERE cardToken = ?";
    }
}
