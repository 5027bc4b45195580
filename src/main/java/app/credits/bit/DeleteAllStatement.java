package app.credits.bit;

import app.persistence.LocalDatabase;
import app.persistence.SharedStatement;

/**
 * Clears every row of credits_bit_info. It binds no arguments and is shared across calls.
 */
public final class DeleteAllStatement extends SharedStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM credits_bit_info";
    }

    public DeleteAllStatement(LocalDatabase database) {
        super(database);
    }
}
