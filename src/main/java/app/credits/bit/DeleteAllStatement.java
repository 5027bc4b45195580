/*
 * Supplies the unconditional DELETE that removes every credits_bit_info row, shared through Room's
 * acquire and release.
 */
package app.credits.bit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM credits_bit_info";
    }

    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
